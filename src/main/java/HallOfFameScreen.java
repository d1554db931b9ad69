/**
 * Fetches the global list, best first, from the score server and shows it.
 */
public final class HallOfFameScreen extends GameScreen
{
    HallOfFameScreen(HouseOfCards_M2 midlet)
    {
        super(midlet);
        start();
    }

    String waitingText()
    {
        return "Fetching the global scorecard...";
    }

    String request()
    {
        return "/list";
    }

    String answer(String reply)
    {
        return reply.length() == 0 ? "No scores yet." : reply;
    }
}

/*
 * Runs a stub score server as a separate Java process for the whole class. Through the menu and
 * the compete screen the tests enter local scores and send scores to the server, and they read the
 * server's list to check what arrived. One test stops the server to check the failure line and
 * starts it again afterwards.
 */
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScoreJobsTest extends MidletCase
{
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception
    {
        // Starts the stub from its source file with the running JVM and inherits its output, so
        // the server's messages appear in the test log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ScoreServer.java").inheritIO().start();
        // The server is ready once its port accepts a connection; waitFor gives it up to five
        // seconds.
        waitFor(() -> {
            try (Socket socket = new Socket("localhost", 18090))
            {
                return true;
            }
            catch (IOException e)
            {
                return false;
            }
        });
    }

    @AfterClass
    public static void stopServer() throws Exception
    {
        server.destroy();
        // Waits for the process to exit, so that a restart can bind the port again.
        server.waitFor();
    }

    static String serverList() throws IOException
    {
        try (InputStream in = new URL("http://localhost:18090/list").openStream())
        {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String text(GameScreen screen)
    {
        // Form.append of a String adds a StringItem, so item 0 is the waiting text or the outcome.
        return ((StringItem) screen.get(0)).getText();
    }

    /** A house with the given cards placed, saved by * on the scorecard, up to the compete prompt. */
    void saveByStarOnTheScorecard(int cards) throws Exception
    {
        newGame();
        for (int i = 0; i < cards; i++) placeOnShadow();
        midlet.gameCanvas.keyPressed(Canvas.KEY_STAR);
        menuAction(Canvas.DOWN);
        menuAction(Canvas.FIRE);
        // Star on the scorecard saves the game and leads to the compete prompt.
        menuKey(Canvas.KEY_STAR);
        pixel(menu, 0, 0);
    }

    /** Yes on the compete prompt, and OK on the name. */
    void competeAs(String name) throws Exception
    {
        menuKey(Canvas.KEY_STAR);
        CompeteScreen compete = midlet.competeScreen;
        waitForScreen(compete);
        compete.setString(name);
        // The OK command is invoked directly, since no window is there to press it.
        compete.commandAction(compete.okCommand, compete);
    }

    @Test
    public void starOnTheScorecardSavesAndAsksToCompeteWhereNoGoesToTheMenuAndYesToTheName() throws Exception
    {
        saveByStarOnTheScorecard(1);
        assertEquals("wannacompete", menu.state);
        assertEquals(1, GameData.parse(GameData.encode())[1]);
        menuKey(Canvas.KEY_POUND);
        assertEquals("menu", menu.state);
        midlet.gameCanvas.showResults();
        competeAs("Ann");
        assertEquals("setcountry", menu.state);
    }

    @Test
    public void topScoreShowsTheEnteredScoresBestFirst() throws Exception
    {
        // Three cards fill columns 1 to 3 of level 0, completing the pairs 0 and 1 and 2 and 3, so
        // the score is 2.
        saveByStarOnTheScorecard(3);
        competeAs("Bob");
        menuKey(Canvas.KEY_POUND);
        chooseMenuEntry(3);
        assertEquals("topscore", menu.state);
        pixel(menu, 0, 0);
        assertEquals("Bob", ScoreTable.nameList[0]);
        assertEquals(2, ScoreTable.scoreList[0]);
    }

    @Test
    public void sortingKeepsEachNameWithItsScoreBestFirst()
    {
        String[] names = {"a", "b", "c", "d"};
        int[] scores = {1, 3, 2, 3};
        ScoreTable.sort(names, scores);
        assertArrayEquals(new int[] {3, 3, 2, 1}, scores);
        // Scores are swapped only when strictly greater, so the equal 3s keep b before d.
        assertArrayEquals(new String[] {"b", "d", "c", "a"}, names);
    }

    @Test
    public void theCountryScreenSendsNameCountryAndScoreAndShowsTheRank() throws Exception
    {
        saveByStarOnTheScorecard(1);
        competeAs("Cy Ng");
        menuAction(Canvas.LEFT);
        // Left from country 0 wraps to index 25.
        assertEquals(25, menu.countryIndex);
        menuKey(Canvas.KEY_NUM6);
        menuAction(Canvas.RIGHT);
        menuAction(Canvas.DOWN);
        menuAction(Canvas.FIRE);
        GameScreen sent = midlet.gameScreen;
        waitForScreen(sent);
        waitFor(() -> text(sent).startsWith("Your global rank: "));
        // One card completes the first house, so the score is 1; the space in the name travels as
        // %20 and arrives as a space.
        assertTrue(serverList().contains("Cy Ng (Bangladesh) 1"));
    }

    @Test
    public void theGlobalScorecardShowsTheServersList() throws Exception
    {
        // A score is submitted straight to the stub, so the list has a known entry.
        new URL("http://localhost:18090/submit?name=Dee&country=Peru&score=9").openStream().close();
        runMenuEntry(4);
        menuKey(Canvas.KEY_STAR);
        GameScreen list = midlet.hallOfFame;
        waitForScreen(list);
        waitFor(() -> text(list).contains("Dee (Peru) 9"));
    }

    @Test
    public void theScreensSaySoWhenTheServerCannotBeReached() throws Exception
    {
        stopServer();
        try
        {
            runMenuEntry(4);
            menuKey(Canvas.KEY_STAR);
            GameScreen list = midlet.hallOfFame;
            waitFor(() -> text(list).equals("The score server could not be reached."));
        }
        finally
        {
            // Restarted in finally, so the later tests have the server again even if this one
            // fails.
            startServer();
        }
    }
}

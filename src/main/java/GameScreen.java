/*
 * Sends a score to the score server, or fetches from it, on a thread of its own, and shows the
 * reply on this form. start puts a waiting line on the form and starts run. run builds a path with
 * request, fetches it, wraps the body with answer and puts the result in place of the waiting
 * line. Any exception becomes a fixed failure line. waitingText, request and answer are the points
 * a subclass overrides, as HallOfFameScreen does for the list.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Sends the player's name, country and score to the score server on a thread of its own and
 * shows the rank that the server gives back. The server's address is the Score-Server attribute
 * of the application descriptor.
 */
public class GameScreen extends Form implements Runnable, CommandListener
{
    HouseOfCards_M2 midlet;

    GameScreen(HouseOfCards_M2 midlet)
    {
        super("Global Scorecard");
        this.midlet = midlet;
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    void start()
    {
        // Appended before the thread starts, so the deleteAll in run always finds this line to
        // remove.
        append(waitingText());
        new Thread(this).start();
    }

    String waitingText()
    {
        return "Sending your score...";
    }

    String request() throws IOException
    {
        // Only the name and country are percent-encoded; the score is plain digits.
        return "/submit?name=" + encode(midlet.competeScreen.getString()) + "&country="
            + encode(midlet.selectedCountry) + "&score=" + midlet.gameCanvas.housesBuilt;
    }

    String answer(String reply)
    {
        return "Your global rank: " + reply;
    }

    public void run()
    {
        String text;
        try
        {
            text = answer(fetch(request()));
        }
        catch (Exception e)
        {
            text = "The score server could not be reached.";
        }
        // Removes the waiting line, so the form holds only the outcome.
        deleteAll();
        append(text);
    }

    String fetch(String path) throws IOException
    {
        HttpConnection connection = (HttpConnection) Connector.open(midlet.getAppProperty("Score-Server") + path);
        try
        {
            // Any status but 200 is thrown, so run shows the failure line instead of the response
            // body.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) text.write(b);
            in.close();
            return new String(text.toByteArray(), "UTF-8");
        }
        finally
        {
            // Being in finally, this closes the connection after a bad status or a failed read
            // too.
            connection.close();
        }
    }

    /**
     * Percent-encodes text for a URL query, byte by byte of its UTF-8 form.
     */
    static String encode(String text) throws IOException
    {
        byte[] bytes = text.getBytes("UTF-8");
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xFF turns the negative bytes of a multibyte UTF-8 character into
            // values from 128 to 255.
            char ch = (char) (bytes[i] & 0xFF);
            // Letters and digits pass through unchanged. Any other byte becomes % and two
            // lowercase hex digits: a space, 0x20, gives 0x120, whose hex "120" loses its first
            // digit to give %20.
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) out.append(ch);
            else out.append('%').append(Integer.toHexString(0x100 | ch).substring(1));
        }
        return out.toString();
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // Back is the only command added, so any command returns to the main menu.
        midlet.menuScreen.state = "menu";
        midlet.display.setCurrent(midlet.menuScreen);
    }
}

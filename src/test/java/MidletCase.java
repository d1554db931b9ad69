import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the MIDlet as MicroEmulator does, with no window, and drives its screens by their keys.
 */
abstract class MidletCase
{
    HouseOfCards_M2 midlet;
    MenuScreen menu;

    @Before
    public void startMidlet()
    {
        start("memory");
    }

    void start(String rms)
    {
        Headless.main(new String[] {"--rms", rms, "--propertiesjad", "HouseOfCards.jad", "--appclassloader", "system", "HouseOfCards_M2"});
        midlet = (HouseOfCards_M2) MIDletBridge.getCurrentMIDlet();
        menu = midlet.menuScreen;
    }

    interface Condition
    {
        boolean holds();
    }

    static void waitFor(Condition condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.holds(); i++) Thread.sleep(50);
        assertTrue(condition.holds());
    }

    void waitForScreen(final Displayable screen) throws InterruptedException
    {
        waitFor(() -> midlet.display.getCurrent() == screen);
    }

    /** A key on the menu screen, pressed and released. */
    void menuKey(int keyCode)
    {
        menu.keyPressed(keyCode);
        menu.keyReleased(keyCode);
    }

    void menuAction(int gameAction)
    {
        menuKey(menu.getKeyCode(gameAction));
    }

    void gameAction(int gameAction)
    {
        midlet.gameCanvas.keyPressed(midlet.gameCanvas.getKeyCode(gameAction));
    }

    void toMenu() throws InterruptedException
    {
        waitFor(() -> menu.state.equals("intro"));
        menuKey(Canvas.KEY_NUM5);
    }

    /** From the start to the main menu, with the given entry run. */
    void runMenuEntry(int index) throws InterruptedException
    {
        toMenu();
        chooseMenuEntry(index);
    }

    void chooseMenuEntry(int index)
    {
        while (menu.selectedIndex != index) menuAction(Canvas.DOWN);
        menuAction(Canvas.FIRE);
    }

    void newGame() throws InterruptedException
    {
        runMenuEntry(1);
        waitForScreen(midlet.gameCanvas);
    }

    /** Walks the card in the hand to the given slot and places it there. */
    void placeAt(int row, int column)
    {
        GameCanvas game = midlet.gameCanvas;
        while (game.handRow > row) gameAction(Canvas.DOWN);
        while (game.handRow < row) gameAction(Canvas.UP);
        while (game.handColumn > column) gameAction(Canvas.LEFT);
        while (game.handColumn < column) gameAction(Canvas.RIGHT);
        gameAction(Canvas.FIRE);
    }

    void placeOnShadow()
    {
        placeAt(midlet.gameCanvas.roundIndex, midlet.gameCanvas.shadowColumn);
    }

    /** Paints the menu screen, once it is shown, and reads one pixel of it. */
    static int pixel(MenuScreen canvas, int x, int y) throws InterruptedException
    {
        waitFor(() -> canvas.isShown() && canvas.menuImage != null);
        Image image = Image.createImage(176, 208);
        canvas.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}

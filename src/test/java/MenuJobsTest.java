/*
 * Drives the menu screen through its keys: the loading and intro with the intro sound, the
 * wrapping highlight, the scrolling of the instruction and about texts with their arrows, and Exit
 * with no game in play.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

public class MenuJobsTest extends MidletCase
{
    /**
     * The yellow that the arrows are drawn in.
     */
    static final int ARROW = 0xFFD800;

    @Test
    public void startRunsLoadingAndIntroWithItsSoundThenFireShowsTheMenu() throws Exception
    {
        waitFor(() -> menu.loadProgress >= 105 && menu.state.equals("intro"));
        waitFor(() -> midlet.introSound.getState() == Player.STARTED);
        menuAction(Canvas.FIRE);
        assertEquals("menu", menu.state);
        waitFor(() -> midlet.introSound.getState() != Player.STARTED);
    }

    @Test
    public void menuHighlightWrapsByJoystickAndNumberKeys() throws Exception
    {
        toMenu();
        menuAction(Canvas.UP);
        // Up from entry 0 wraps to entry 6, the last of the seven entries.
        assertEquals(6, menu.selectedIndex);
        menuKey(Canvas.KEY_NUM8);
        assertEquals(0, menu.selectedIndex);
        menuKey(Canvas.KEY_NUM2);
        assertEquals(6, menu.selectedIndex);
        menuAction(Canvas.DOWN);
        assertEquals(0, menu.selectedIndex);
    }

    @Test
    public void instructionsScrollWhileAKeyIsHeldWithArrowsWhileThereIsMore() throws Exception
    {
        runMenuEntry(2);
        assertEquals("instruction", menu.state);
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        // Scrolling goes on while the key is held; keyReleased stops it at the end of the text.
        waitFor(() -> menu.scrollOffset == -100);
        menu.keyReleased(0);
        // At the bottom end, only the up arrow is drawn.
        assertEquals(ARROW, arrowPixel(true));
        assertNotEquals(ARROW, arrowPixel(false));
        menu.keyPressed(menu.getKeyCode(Canvas.UP));
        waitFor(() -> menu.scrollOffset == 0);
        menu.keyReleased(0);
        assertNotEquals(ARROW, arrowPixel(true));
        assertEquals(ARROW, arrowPixel(false));
        menuKey(Canvas.KEY_POUND);
        assertEquals("menu", menu.state);
    }

    /** The up or the down arrow's colour, from a paint whose frame is not an arrow-less one. */
    int arrowPixel(boolean up) throws InterruptedException
    {
        // When the next frame would be a multiple of 8, one extra paint is made first, so the
        // paint that is read is not that frame.
        if ((menu.frameCount + 1) % 8 == 0) pixel(menu, 0, 0);
        // x 78 is where the arrows are drawn; y 42 is the up arrow and 52 above the screen's
        // bottom edge is the down arrow.
        return pixel(menu, 78, up ? 42 : 208 - 52);
    }

    @Test
    public void aboutScrollsToItsEndAndPoundGoesBack() throws Exception
    {
        runMenuEntry(5);
        assertEquals("about", menu.state);
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        // The about text stops scrolling at -85.
        waitFor(() -> menu.scrollOffset == -85);
        menuKey(Canvas.KEY_POUND);
        assertEquals("menu", menu.state);
    }

    @Test
    public void exitFromTheMenuEndsTheMidletAndSavesNothingWithoutAGame() throws Exception
    {
        runMenuEntry(6);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        // With no game stored, encode gives all zeros, so the first value is 0.
        assertEquals(0, GameData.parse(GameData.encode())[0]);
    }
}

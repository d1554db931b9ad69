/*
 * Plays the game canvas through its keys and the MidletCase helpers, and checks the board, the
 * house count, the end of a game, the pause submenu, and saving and loading, including across a
 * restart.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class GameJobsTest extends MidletCase
{
    @Test
    public void newGameShowsAnEmptyHouseWithItsFirstCardACardInHandAndTheHint() throws Exception
    {
        newGame();
        GameCanvas game = midlet.gameCanvas;
        // After reset, only the first slot of the bottom level holds a card.
        assertEquals(1, game.board[0][0]);
        assertEquals(-1, game.board[0][13]);
        assertEquals(-1, game.board[6][7]);
        // Level 6 has slots only in columns 6 and 7, so column 5 there is no slot and holds 0.
        assertEquals(0, game.board[6][5]);
        assertEquals(1, game.savedState);
        assertTrue(game.cardHeld);
        // Column 0 already holds a card, so the leftmost empty slot on level 0 is column 1.
        assertEquals(1, game.shadowColumn);
        assertTrue(game.tutorialFrame < GameCanvas.TUTORIAL_TICKS);
        // Painting into an offscreen image runs paint without the screen being involved.
        game.paint(Image.createImage(176, 208).getGraphics());
    }

    @Test
    public void aCardOnTheShadowStandsAndAFinishedPairCountsAsAHouse() throws Exception
    {
        newGame();
        GameCanvas game = midlet.gameCanvas;
        // The card goes to column 1; c-r is 1, so its left partner is column 0, which is filled,
        // and the pair counts as one house.
        placeOnShadow();
        assertEquals(1, game.board[0][1]);
        assertTrue(game.cardPlacedKind[0][1] >= 0);
        assertEquals(1, game.columnHeights[0]);
        // Column 2 pairs with column 3, which is empty, so no house is added and the shadow moves
        // on to column 3.
        placeOnShadow();
        assertEquals(1, game.housesBuilt);
        assertEquals(3, game.shadowColumn);
        assertTrue(game.cardHeld);
    }

    @Test
    public void aCardOffTheShadowFallsAndTravelsBackToTheHand() throws Exception
    {
        newGame();
        GameCanvas game = midlet.gameCanvas;
        String before = saved();
        // The shadow is at column 1, so column 5 misses it.
        placeAt(0, 5);
        assertTrue(game.returning);
        assertFalse(game.cardHeld);
        // The loop moves the hand one step every 100 ms: six levels up, then one column over from
        // 5 to 6, then the card is held again.
        waitFor(() -> game.cardHeld);
        assertEquals(6, game.handRow);
        // A missed card leaves no trace in the save string.
        assertEquals(before, saved());
    }

    String saved()
    {
        menu.saveGame();
        return midlet.saveData;
    }

    @Test
    public void theFullHouseFinishesTheGameAndPlayAgainStartsANewOne() throws Exception
    {
        newGame();
        GameCanvas game = midlet.gameCanvas;
        while (game.finished == 0) placeOnShadow();
        // Level r has 14-2r slots, so 7-r houses.
        assertArrayEquals(new int[] {7, 6, 5, 4, 3, 2, 1}, game.columnHeights);
        assertEquals(28, game.housesBuilt);
        assertEquals("wannacompete", menu.state);
        // placeCard saved the finished house, so the store matches a fresh save.
        assertEquals(saved(), GameData.encode());
        menuKey(Canvas.KEY_POUND);
        pixel(menu, 0, 0);
        assertEquals("Play Again", menu.mainMenuItems[0]);
        menuAction(Canvas.FIRE);
        waitForScreen(game);
        assertEquals(-1, game.board[0][1]);
        assertEquals(0, game.housesBuilt);
        assertTrue(game.cardHeld);
    }

    @Test
    public void starPausesToTheSubmenuAndContinueResumes() throws Exception
    {
        newGame();
        midlet.gameCanvas.keyPressed(Canvas.KEY_STAR);
        waitForScreen(menu);
        assertEquals("submenu", menu.state);
        assertEquals(0, menu.selectedIndex);
        menuAction(Canvas.FIRE);
        waitForScreen(midlet.gameCanvas);
    }

    @Test
    public void saveGameShowsTheScorecardAndPoundSavesAndGoesToTheMenu() throws Exception
    {
        newGame();
        placeOnShadow();
        midlet.gameCanvas.keyPressed(Canvas.KEY_STAR);
        menuAction(Canvas.DOWN);
        menuAction(Canvas.FIRE);
        assertEquals("scorecard", menu.state);
        pixel(menu, 0, 0);
        menuKey(Canvas.KEY_POUND);
        assertEquals("menu", menu.state);
        int[] stored = GameData.parse(GameData.encode());
        // Index 1 is board[0][1] and index 197 is columnHeights[0], both 1 after the first
        // placement.
        assertEquals(1, stored[1]);
        assertEquals(1, stored[197]);
    }

    @Test
    public void loadGameResumesTheGameExitedFromTheSubmenuAfterARestart() throws Exception
    {
        // A file-backed record store keeps the saved game through the restart; it is deleted first
        // so earlier runs leave nothing behind, and a failure here means nothing was stored.
        start("file");
        try
        {
            RecordStore.deleteRecordStore(GameData.STORE_NAME);
        }
        catch (Exception nothingStored)
        {
        }
        newGame();
        placeOnShadow();
        // Column 4 misses the shadow at column 2, so the card is still travelling back when the
        // game is left.
        placeAt(0, 4);
        midlet.gameCanvas.keyPressed(Canvas.KEY_STAR);
        // Up from entry 0 wraps to the last entry, which ends the MIDlet.
        menuAction(Canvas.UP);
        menuAction(Canvas.FIRE);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

        start("file");
        runMenuEntry(0);
        GameCanvas game = midlet.gameCanvas;
        waitForScreen(game);
        assertEquals(1, game.board[0][1]);
        // One house comes back, summed from the restored column heights.
        assertEquals(1, game.housesBuilt);
        waitFor(() -> game.cardHeld);
    }

    @Test
    public void loadGameWithNothingStoredStartsANewHouse() throws Exception
    {
        runMenuEntry(0);
        GameCanvas game = midlet.gameCanvas;
        waitForScreen(game);
        assertEquals(1, game.board[0][0]);
        // With nothing stored, the save is all zeros; that board has no empty slot, so a new house
        // is started.
        assertEquals(-1, game.board[0][1]);
        assertTrue(game.cardHeld);
    }

    @Test
    public void exitFromTheMenuSavesTheGameInPlay() throws Exception
    {
        newGame();
        placeOnShadow();
        midlet.gameCanvas.keyPressed(Canvas.KEY_STAR);
        menuKey(Canvas.KEY_POUND);
        menuAction(Canvas.UP);
        menuAction(Canvas.FIRE);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(1, GameData.parse(GameData.encode())[1]);
    }
}

/*
 * Holds the screens and state that the game shares. On the first startApp it sets them up and
 * starts the game canvas's loop thread. decodeSave restores a house into the game canvas from a
 * save string.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class HouseOfCards_M2 extends MIDlet
{
    Display display;
    GameCanvas gameCanvas;
    MenuScreen menuScreen;
    Player introSound;
    String saveData;
    String selectedCountry;
    GameScreen gameScreen;
    HallOfFameScreen hallOfFame;
    CompeteScreen competeScreen;

    public void startApp()
    {
        // Checked so that a later startApp, after a pause, builds no second set of screens and
        // starts no second loop thread.
        if (display == null)
        {
            display = Display.getDisplay(this);
            gameCanvas = new GameCanvas(this);
            menuScreen = new MenuScreen(this);
            try
            {
                introSound = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            }
            catch (Exception e)
            {
                // If the resource or the player cannot be had, introSound stays null and start-up
                // goes on.
                System.out.println("No intro sound: " + e);
            }
            new Thread(gameCanvas).start();
            // Both canvases draw the whole 176x208 screen, their soft-key labels included.
            menuScreen.setFullScreenMode(true);
            gameCanvas.setFullScreenMode(true);
            display.setCurrent(menuScreen);
        }
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * Applies a save string in MenuScreen.saveGame's layout to the game canvas. A house with no
     * empty slot is not resumed: a new one starts instead.
     */
    void decodeSave(String save)
    {
        int[] values = GameData.parse(save);
        int i = 0;
        // The 204 values run: 0 to 97 board, 98 to 195 card kinds, 196 roundIndex, 197 to 203
        // column heights.
        for (int r = 0; r < 7; r++) for (int c = 0; c < 14; c++) gameCanvas.board[r][c] = values[i++];
        for (int r = 0; r < 7; r++) for (int c = 0; c < 14; c++) gameCanvas.cardPlacedKind[r][c] = values[i++];
        gameCanvas.roundIndex = values[i++];
        gameCanvas.housesBuilt = 0;
        for (int r = 0; r < 7; r++)
        {
            gameCanvas.columnHeights[r] = values[i++];
            // housesBuilt is not stored but summed from the heights; a full house gives
            // 7+6+5+4+3+2+1 = 28.
            gameCanvas.housesBuilt += gameCanvas.columnHeights[r];
        }
        gameCanvas.savedState = 1;
        // The shadow column is not stored, so findShadow finds it again from the board. A board
        // with no -1 cell, such as an all-zero one, resets to a new house.
        if (!gameCanvas.findShadow()) gameCanvas.reset();
    }
}

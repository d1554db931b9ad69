import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game: a house of cards built card by card on 7 levels. Level r is board row r, 0 at the
 * bottom; its slots are columns r to 13-r, and slots c and c+1 with c-r even are one house. A
 * board cell is 1 where a card stands, -1 where a slot is empty and 0 where there is no slot.
 * The run loop is the MIDlet's one loop thread: it repaints the menu screen while the game is
 * not shown, and runs the game while it is.
 */
public final class GameCanvas extends Canvas implements Runnable
{
    static final int TUTORIAL_TICKS = 40;
    static TextRenderer stats;
    HouseOfCards_M2 midlet;
    Image[] blinkImages = new Image[1];
    boolean idle = true;
    Random random = new Random();
    int randomRoll;
    int savedState;
    int finished;
    int[][] board = new int[7][14];
    /**
     * -1 where the player placed no card, else the kind of the card placed there.
     */
    int[][] cardPlacedKind = new int[7][14];
    /**
     * The level of the shadow; shadowColumn is its slot there.
     */
    int roundIndex;
    int shadowColumn;
    /**
     * The houses built on each level.
     */
    int[] columnHeights = new int[7];
    int housesBuilt;
    /**
     * A card that missed the shadow travels back to the top a step a tick while returning is set.
     */
    boolean returning;
    boolean cardHeld;
    int handRow = 6;
    int handColumn = 6;
    int tutorialFrame = TUTORIAL_TICKS;
    int[] kindColours = {0xFFFFFF, 0xE00000, 0xFF8000, 0x80C0FF, 0xC0C0C0};

    GameCanvas(HouseOfCards_M2 midlet)
    {
        this.midlet = midlet;
        stats = new TextRenderer();
    }

    /**
     * Back to an empty house with its first card standing, nothing in the hand.
     */
    void reset()
    {
        for (int r = 0; r < 7; r++)
        {
            for (int c = 0; c < 14; c++)
            {
                board[r][c] = (c >= r && c <= 13 - r) ? -1 : 0;
                cardPlacedKind[r][c] = -1;
            }
            columnHeights[r] = 0;
        }
        board[0][0] = 1;
        housesBuilt = 0;
        finished = 0;
        returning = false;
        cardHeld = false;
        handRow = 6;
        handColumn = 6;
        tutorialFrame = TUTORIAL_TICKS;
        findShadow();
    }

    /**
     * Puts the shadow on the leftmost empty slot of the lowest level that has one. False when
     * the house has no empty slot.
     */
    boolean findShadow()
    {
        for (int r = 0; r < 7; r++)
        {
            for (int c = r; c <= 13 - r; c++)
            {
                if (board[r][c] == -1)
                {
                    roundIndex = r;
                    shadowColumn = c;
                    return true;
                }
            }
        }
        return false;
    }

    public void run()
    {
        while (true)
        {
            if (idle)
            {
                midlet.menuScreen.repaint();
            }
            else
            {
                tutorialFrame++;
                if (returning) returnStep();
                repaint();
            }
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    void returnStep()
    {
        if (handRow < 6) moveHand(1, 0);
        else if (handColumn != 6) handColumn += (handColumn < 6) ? 1 : -1;
        else
        {
            returning = false;
            cardHeld = true;
        }
    }

    /**
     * Moves the hand one level up or down, or one slot sideways, staying within the house.
     */
    void moveHand(int rows, int columns)
    {
        int r = handRow + rows;
        if (r < 0 || r > 6) return;
        handRow = r;
        handColumn = Math.max(r, Math.min(13 - r, handColumn + columns));
    }

    void placeCard()
    {
        if (handRow != roundIndex || handColumn != shadowColumn)
        {
            // Off the shadow the card falls and goes back to the hand.
            cardHeld = false;
            returning = true;
            return;
        }
        int r = handRow;
        int c = handColumn;
        board[r][c] = 1;
        cardPlacedKind[r][c] = Math.abs(random.nextInt() % 4);
        int left = c - (c - r) % 2;
        if (board[r][left] == 1 && board[r][left + 1] == 1)
        {
            columnHeights[r]++;
            housesBuilt++;
        }
        handRow = 6;
        handColumn = 6;
        if (!findShadow())
        {
            finished = 1;
            cardHeld = false;
            midlet.menuScreen.saveGame();
            showResults();
        }
    }

    /**
     * Shows the compete prompt for the score.
     */
    void showResults()
    {
        midlet.menuScreen.state = "wannacompete";
        midlet.menuScreen.scrollOffset = 0;
        // From the scorecard the menu screen is shown already: MicroEmulator would hide it again.
        if (midlet.display.getCurrent() != midlet.menuScreen) midlet.display.setCurrent(midlet.menuScreen);
    }

    protected void keyPressed(int keyCode)
    {
        if (keyCode == KEY_STAR || keyCode == -21 || keyCode == 21)
        {
            midlet.menuScreen.state = "submenu";
            midlet.menuScreen.selectedIndex = 0;
            midlet.display.setCurrent(midlet.menuScreen);
            return;
        }
        if (!cardHeld) return;
        int action = getGameAction(keyCode);
        if (action == UP || keyCode == KEY_NUM2) moveHand(1, 0);
        else if (action == DOWN || keyCode == KEY_NUM8) moveHand(-1, 0);
        else if (action == LEFT || keyCode == KEY_NUM4) moveHand(0, -1);
        else if (action == RIGHT || keyCode == KEY_NUM6) moveHand(0, 1);
        else if (action == FIRE || keyCode == KEY_NUM5) placeCard();
        repaint();
    }

    protected void showNotify()
    {
        idle = false;
    }

    protected void hideNotify()
    {
        idle = true;
    }

    public void paint(Graphics g)
    {
        g.setColor(0x006000);
        g.fillRect(0, 0, 176, 208);
        for (int r = 0; r < 7; r++)
        {
            for (int c = r; c <= 13 - r; c++)
            {
                if (board[r][c] == 1) drawCard(g, r, c, kindColours[cardPlacedKind[r][c] + 1]);
            }
        }
        if (finished == 0) drawCard(g, roundIndex, shadowColumn, 0x003000);
        if (cardHeld || returning) drawCard(g, handRow, handColumn, 0xFFD800);
        stats.drawText(g, "Houses " + housesBuilt, 4, 2, Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
        if (tutorialFrame < TUTORIAL_TICKS)
            stats.drawText(g, "Put the card on its shadow", 88, 14, Graphics.TOP | Graphics.HCENTER, TextRenderer.HIGHLIGHT);
        stats.drawText(g, "Menu", 4, 193, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
    }

    /**
     * A card is a double line leaning toward its partner: the two of a house meet at the top.
     */
    void drawCard(Graphics g, int r, int c, int colour)
    {
        int bottom = 182 - r * 22;
        int lean = ((c - r) % 2 == 0) ? 12 : -12;
        int x = 4 + c * 12 + (lean > 0 ? 0 : 12);
        g.setColor(colour);
        g.drawLine(x, bottom, x + lean, bottom - 22);
        g.drawLine(x + 1, bottom, x + lean + 1, bottom - 22);
    }
}

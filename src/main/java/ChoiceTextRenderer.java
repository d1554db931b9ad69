import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the country screen's text on its white background: NORMAL in black, SELECTED in bold red.
 */
public final class ChoiceTextRenderer
{
    public static final int NORMAL = 0;
    public static final int SELECTED = 1;
    static Font[] fonts;
    static final int[] colours = {0x000000, 0xD00000};

    public static void init()
    {
        fonts = new Font[] {
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)};
    }

    /**
     * dx shifts the text to the right of x.
     */
    public static void drawChoice(Graphics g, String text, int x, int y, int anchor, int dx, int style)
    {
        g.setFont(fonts[style]);
        g.setColor(colours[style]);
        g.drawString(text, x + dx, y, anchor);
    }
}

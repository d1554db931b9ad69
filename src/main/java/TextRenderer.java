import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the menu and scorecard text in a font and colour per style. The colours are light, so
 * the text shows on the menu background and on the scorecard's black frame.
 */
public final class TextRenderer
{
    public static final int NORMAL = 0;
    public static final int HIGHLIGHT = 1;
    public static final int BUTTON = 2;
    public static final int TITLE = 3;
    Font[] fonts = {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE)};
    int[] colours = {0xFFFFFF, 0xFFD800, 0xFFFFFF, 0xFFD800};

    public void drawText(Graphics g, String text, int x, int y, int anchor, int style)
    {
        drawText(g, text, x, y, anchor, false, style);
    }

    /**
     * With shadow set, the text is first drawn in black one pixel down and to the right.
     */
    public void drawText(Graphics g, String text, int x, int y, int anchor, boolean shadow, int style)
    {
        g.setFont(fonts[style]);
        if (shadow)
        {
            g.setColor(0x000000);
            g.drawString(text, x + 1, y + 1, anchor);
        }
        g.setColor(colours[style]);
        g.drawString(text, x, y, anchor);
    }
}

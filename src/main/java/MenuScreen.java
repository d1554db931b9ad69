/*
 * Draws and drives every non-game screen of the MIDlet from one Canvas: a loading bar, an intro,
 * the main menu and the in-game submenu, scrolling text pages, a top-score table, a scorecard and
 * a country picker. The String field state chooses which branch of paint draws and how keyPressed
 * reacts to a key. keyPressed changes state, selectedIndex, the scroll fields and the country
 * fields, and paint reads them on the next frame. Starting, resuming and saving a game go through
 * the shared midlet object (its saveData string, GameData, decodeSave and the gameCanvas fields)
 * before the display is switched to another Displayable. The first paint in the loading state
 * starts the background thread that loads the arrow and intro images, and keyReleased stops any
 * scrolling that keyPressed began.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so that the first loading frame of paint can hand image loading to a
 * separate thread while the loading bar keeps drawing.
 */
public final class MenuScreen extends Canvas implements Runnable
{
    /**
     * Shared application object. This screen keeps no game state of its own; it reads and writes
     * the midlet's gameCanvas, saveData, display, sounds and screen fields.
     */
    HouseOfCards_M2 midlet;
    /**
     * Static, so every constructor call replaces it. In this class it draws only the scorecard
     * title; all other text goes through GameCanvas.stats.
     */
    public static TextRenderer scoreRenderer;
    /**
     * Fixed at 176 by 208 in the constructor. Every layout coordinate below is worked out from
     * these two values, not from the size the canvas reports.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Name of the current page. paint and keyPressed compare it against the literals loading,
     * intro, menu, submenu, instruction, topscore, wannacompete, about, HOF, scorecard and
     * setcountry. Any other value draws only the white background and the bottom band.
     */
    String state = "loading";
    /**
     * Highlighted row. The seven-item main menu and the five-item submenu share it, and UP and
     * DOWN wrap it at either end of whichever list is active.
     */
    int selectedIndex = 0;
    /**
     * Width in pixels of the red loading bar, raised by 5 on each loading frame. Its value of 0 is
     * also the first-frame test that starts the loader thread. The intro keeps increasing it, so
     * it does not return to 0.
     */
    int loadProgress = 0;
    /**
     * Vertical shift of the scrolling text pages, either 0 or negative. The menu resets it to 0
     * before it opens the instructions or the about page.
     */
    int scrollOffset;
    /**
     * 0 means still, 1 means up and 2 means down. keyPressed sets it, any key release clears it,
     * and paint applies it once per frame, so holding a key scrolls 5 pixels per frame.
     */
    int scrollDirection = 0;
    /**
     * Counts paints. The scroll arrows are skipped on frames where this is a multiple of 8, which
     * makes them blink.
     */
    int frameCount = 0;
    /**
     * Loaded by run on the loader thread and used only by the scrolling pages.
     */
    Image arrowUpImage;
    Image arrowDownImage;
    /**
     * Loaded by run and released on the first menu frame.
     */
    Image introImage;
    /**
     * Background of every menu-style page. It is loaded in showNotify and dropped in hideNotify,
     * so it exists only while this canvas is shown.
     */
    Image menuImage;
    /**
     * Loaded in the constructor for the loading page and released on the first intro frame.
     */
    Image logoImage;
    /**
     * Set by * on the scorecard. The end of the next paint saves, clears the flag and calls
     * showResults on the game canvas.
     */
    boolean savePending = false;
    /**
     * The order is fixed, because keyPressed acts on selectedIndex 0 to 6 in exactly this order.
     * paint relabels entry 0 as Continue or Play Again from the game canvas fields, and nothing in
     * this class sets it back to Load Game.
     */
    String[] mainMenuItems = {"Load Game","New Game","Instructions","Top Score","Global Scorecard","About Acme Games","Exit"};
    /**
     * keyPressed acts on indexes 0 to 4 in this order. Menu (3) and Exit (4) save the game first.
     */
    String[] subMenuItems = {"Continue","Save Game","New Game","Menu","Exit"};
    /**
     * Each entry is one drawn line, kept short because text starts at x 78 on a 176-pixel screen.
     * Thirteen lines give a text height of 245, above the 148-pixel limit, so this page scrolls.
     */
    public String[] instructionLines = {"The position ","where the next","card should be","placed is shown","as a shadow","before each"," move.Move the","card by using","keys UP-DOWN","LEFT-RIGHT","and place the","card by pressing","Joystick/5."};
    /**
     * Six lines end at y 140 at most. The HOF page draws them all with no bounds test and no
     * scrolling.
     */
    public String[] globalScoreLines = {"Retrieval of","Global Scorecard","will depend on ","carrier networks","and handset ","compatibility."};
    /**
     * Twelve lines give a text height of 230, so this page scrolls down as far as an offset of
     * -85.
     */
    public String[] aboutLines = {"Did you know","that Fugu is a","fatal delicacy?","Now experience","the same heart","pounding but yet","deliciously","prepared menu of","games @","www.acmegames.example","What r u waiting","for ? Get Hooked!"};
    /**
     * Ten lines give a text height of 200, so the compete page scrolls down as far as an offset of
     * -55.
     */
    public String[] competeLines = {"Submit your","score to","compete with","gamers all ","round the globe.","( This feature","will depend on","carrier networks","and handset","compatibility.)"};
    /**
     * 26 letters. Index i labels row i of countryNames, so the two arrays must keep the same
     * length and order.
     */
    String[] alphabet = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
    /**
     * One row per letter from a to z, and every row ends with other. Rows that hold only other
     * keep every letter selectable. countryIndex picks the row and countryItemIndex picks the
     * entry within it.
     */
    String[][] countryNames = 
    { 
        {"Algeria","Argentina","Armenia","Australia","Austria","Azerbaijan","other"},
        {"Bahrain","Bangladesh","Belgium","Bolivia","Bosnia","Botswana","Brazil","Brunei","Bulgaria","other"},
        {"Cambodia","Canada","Chile","China","Colombia","Croatia","Cuba","Cyprus","Czech Republic","other"},
        {"Denmark","other"},
        {"Ecuador","Egypt","Estonia","Ethiopia","other"},
        {"Finland","France","other" },
        {"Germany","Ghana","Greece","other"},
        {"Hong Kong","Hungary","other"},
        {"India","Indonesia","Iran","Ireland","Israel","Italy","other"},
        {"Jamaica","Japan","Jordan","other"},
        {"Kazakhstan","Kenya","Kuwait","other"},
        {"Latvia","Lebanon","Libya","Lithuania","other"},
        {"Macao","Macedonia","Malaysia","Mauritius","Mexico","Morocco","other"},
        {"Namibia","Nepal","Netherlands","New Zealand","Nigeria","Norway","other"},
        {"Oman","other"},
        {"Pakistan","Paraguay","Peru","Philippines","Poland","Portugal","other"},
        {"Qatar","other"},
        {"Romania","Russia","other"},
        {"Saudi Arabia","Serbia","Singapore","Slovakia","Slovenia","South Africa","Spain","Sri Lanka","Sweden","Switzerland","Syria","other"},
        {"Taiwan","Tanzania","Thailand","Turkey","other"},
        {"Uganda","Ukraine","United Arab Emirates","United Kingdom","United States","Uruguay","other"},
        {"Venezuela","Vietnam","other"},
        {"other"},
        {"other"},
        {"Yemen","other"},
        {"Zambia","Zimbabwe","other"}
    };
    /**
     * Letter index from 0 to 25. LEFT and RIGHT wrap it at both ends.
     */
    int countryIndex;
    /**
     * Entry within countryNames[countryIndex]. It is reset to 0 on every LEFT or RIGHT, so it
     * always fits the new row, even when that row is shorter.
     */
    int countryItemIndex;
    
    /**
     * Only the logo is loaded here, because the loading page draws it on its very first frame. A
     * failed load is ignored and leaves logoImage null. ChoiceTextRenderer.init runs once, before
     * any country page is painted.
     */
    MenuScreen( HouseOfCards_M2 midlet )
    {
        this.midlet = midlet;
        screenWidth = 176;
        screenHeight = 208;
        scoreRenderer = new TextRenderer();
        ChoiceTextRenderer.init();
        
        try
        {
            logoImage = Image.createImage("/fuguLogo.png");
        }
        catch (Exception e)
        {
            
        }       
    }
    
    /**
     * Runs on the thread that the first loading frame starts, so the arrows and the intro picture
     * load off the paint thread. All three loads share one try block, so one failure skips the
     * loads after it and leaves those images null.
     */
    public final void run()
    {
        try
        {
            arrowUpImage = Image.createImage("/arrup.png");
            arrowDownImage = Image.createImage("/arrdown.png");
            introImage = Image.createImage("/intro.png");
        }
        catch (Exception e)
        {
            System.out.println("Exception caught " + e);
        }        
    }
    
    /**
     * Called by the platform when the canvas becomes visible. It reloads the menu background that
     * hideNotify released, and it fills the game canvas's first blink image if that is still null,
     * because the intro and menu pages draw it too.
     */
    public final void showNotify()
    {
        try
        {
            if(menuImage == null) menuImage = Image.createImage("/menu.png");
            if(midlet.gameCanvas.blinkImages[0] == null)    midlet.gameCanvas.blinkImages[0] = Image.createImage("/blink0.png");
        }
        catch(Exception e)
        {
            System.out.println("Exception caught "+e);
        }        
    }
    
    /**
     * Releases the menu background while the canvas is hidden. showNotify reloads it the next time
     * the canvas is shown.
     */
    public final void hideNotify()
    {
        menuImage = null;
    }
    
    /**
     * Clears the screen to white, counts the frame, draws the page for the current state, then
     * runs any pending save and finally draws the bottom band over everything. A state change made
     * here, such as loading to intro, is drawn on the next paint.
     */
    public final void paint(Graphics g)
    {
        int xCoord;
        g.setColor(255,255,255);
        g.fillRect(0,0,screenWidth,screenHeight);
        frameCount++;
        
    // If this is the loading screen
        
        if (state.equals("loading"))
        {
            // loadProgress is 0 only on the first loading frame of this canvas, so exactly one
            // loader thread is started.
            if (loadProgress == 0)
            {
                new Thread(this).start();
            }
    // Draw the logo and the red loading bar        
            g.drawImage(logoImage,screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(0,0,0);
            // Black track 105 pixels wide and 8 high. The red bar drawn on top of it uses
            // loadProgress as its width.
            g.fillRect(39,192,105,8);
            g.setColor(255,0,0);
            g.fillRect(39,192,loadProgress,8);
            
    // If loading is completed go to the intro screen
            loadProgress = loadProgress + 5;
            // Trace: frame 1 draws width 0 and sets 5, and frame 21 draws width 100 and sets 105,
            // so the following paint shows the intro. The red bar is never drawn at the full 105
            // pixels.
            if (loadProgress >= 105)
            {
                state = "intro";
            }
        }
    // Intro screen
        else if (state.equals("intro"))
        {
    // Start the intro sound while the game canvas is idle
            if (midlet.gameCanvas.idle)
            {
                try
                {
                    // The sound is started again on every intro frame while the game canvas
                    // reports idle. Any exception is printed and ignored, so painting carries on.
                    midlet.introSound.start();
                }
                catch(Exception ex)
                {
                    System.out.println("exception caught");
                }
            }
        
    // Release the logo image        
            logoImage = null;
            // Keeps counting upward during the intro. Nothing in this class reads the value in
            // this state.
            loadProgress++;

    // Paint the intro and now and then the blinker image
    
            g.drawImage(introImage,0,0,Graphics.TOP | Graphics.LEFT);
                // nextInt() % 100 lies between -99 and 99, so its absolute value is 0 to 99. The
                // blink image is drawn when that value is a multiple of 10, which happens on about
                // one frame in ten. The roll is stored in the game canvas's shared field.
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 40, 3, Graphics.TOP | Graphics.LEFT );
        }
        
    // If this is the submenu screen then draw the submenu items        
        else if (state.equals("submenu"))
        {
            // Same background and blink roll as the main menu, but with the shorter submenu list
            // drawn over it.
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
            midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
            if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );
            for (int i = 0;i < subMenuItems.length;i++)
            {
                if(i == selectedIndex)
                {
                    // Rows start at y 45 and are 18 pixels apart, so the fifth item sits at y 117.
                    // Only the row at selectedIndex is drawn with HIGHLIGHT.
                    GameCanvas.stats.drawText(g,subMenuItems[i], screenWidth/2 - 10, 40+i*18+5,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
                }
                else
                {
                    GameCanvas.stats.drawText(g,subMenuItems[i], screenWidth/2 - 10, 40+i*18+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
                }
                // The clip is restored to the full screen after each drawText call, so later
                // drawing is not cut off.
                g.setClip(0,0,screenWidth,screenHeight);
            }            
        }
        
    // If this is the menu screen then draw the menu items        
        else if (state.equals("menu"))
        {
    // Quit the intro sound        
            try
            {
                // Stopped on every menu frame, not only the first. Failures are printed and
                // ignored.
                midlet.introSound.stop();
            }
            catch(Exception ex)
            {
                System.out.println("Exception in Playing Intro Sound " + ex);
            }
            // The intro picture is not needed once the menu is reached, so its reference is
            // dropped.
            introImage = null;
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );
    // If there is already a game in progress and it has not yet been completed then display continue option.
            if (midlet.gameCanvas.savedState == 1 && midlet.gameCanvas.finished == 0)
            {
                 mainMenuItems[0] = "Continue";
            }
    // If a game has already been completed then display Play Again option        
            else if (midlet.gameCanvas.savedState == 1 && midlet.gameCanvas.finished == 1)
            {
                 mainMenuItems[0] = "Play Again";
            }
            for (int i = 0;i < mainMenuItems.length;i++)
            {
                if(i == selectedIndex)
                {
                    // Rows are 17 pixels apart starting at y 20, so the seventh item, Exit, lands
                    // at y 122.
                    GameCanvas.stats.drawText(g,mainMenuItems[i], screenWidth/2 - 10, 15+i*17+5,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
                }
                else
                {
                    GameCanvas.stats.drawText(g,mainMenuItems[i], screenWidth/2 - 10, 15+i*17+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
                }
                g.setClip(0,0,screenWidth,screenHeight);
            }            
        }
        
    // If this is the instructions screen then render the instruction text and arrows        
        else if (state.equals("instruction"))
        {
            // 78 pixels, the left edge of every text column on the menu-style pages.
            xCoord = screenWidth/2 - 10;
            
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );            
            GameCanvas.stats.drawText(g,"Instructions", screenWidth/2 - 10, 20,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
    // Reset the clip
            g.setClip(0,0,screenWidth,screenHeight);

    // Draw the text lines        
            for (int i = 0;i < instructionLines.length;i++)
            {
    // Make sure that no text is drawn into the title or the button areas            
                if (50+i*15+scrollOffset < screenHeight - 70 && 50+i*15+scrollOffset > 40)
                {
                    GameCanvas.stats.drawText(g,instructionLines[i],xCoord, 50+i*15+scrollOffset+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
                }
            }
    // Reset the clip        
            g.setClip(0,0,screenWidth,screenHeight);
    // If the text is too long, scroll it in the current direction
            if (50+instructionLines.length*15 > screenHeight-50-10)
            {
                if (scrollDirection == 1)
                {
                    // Scrolling up adds 5 per frame and stops once scrollOffset reaches 0, so the
                    // first line cannot move below its resting place.
                    if (scrollOffset < 0) scrollOffset = scrollOffset + 5;
                }
                else if (scrollDirection == 2)
                {
                    // Scrolling down subtracts 5 per frame while the text bottom is still below
                    // 148. From 0 it goes -5, -10 and so on, and stops at -100, where 245 - 100 =
                    // 145.
                    if (50+instructionLines.length*15+scrollOffset > screenHeight-50-10)
                    {
                        scrollOffset = scrollOffset - 5;
                    }
                }
            }     
    
    // Only draw the up and down arrows if the text is too long       
            if (50+instructionLines.length*15 > screenHeight-50-10)
            {
    // Draw the up arrow if text has gone off top of screen        
                if (scrollOffset < 0 && frameCount%8 != 0)
                {
                    // The up arrow appears only once the text has been scrolled. It is skipped on
                    // every eighth frame, which makes it blink.
                    g.drawImage(arrowUpImage,screenWidth/2 - 10, 40,Graphics.HCENTER|Graphics.TOP);
                }
    // Draw the down arrow if text has gone off bottom of screen        
                if (50+instructionLines.length*15+scrollOffset > screenHeight-50-10 && frameCount%8 != 0)
                {
                    // The down arrow shows while text still lies below the 148 limit, so it
                    // disappears at an offset of -100.
                    g.drawImage(arrowDownImage,screenWidth/2 - 10, screenHeight-50,Graphics.HCENTER|Graphics.BOTTOM);
                }
            }
          // Back is only a label. The # key (KEY_POUND and its alternate codes) is what returns to
          // the menu.
          GameCanvas.stats.drawText(g,"Back", screenWidth-20, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
          
    // Reset the clip again just in case         
          g.setClip(0,0,screenWidth,screenHeight);
        }
        
    // If this is the Top Scores screen draw the top scores        
        else if (state.equals("topscore"))
        {
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );            
            GameCanvas.stats.drawText(g,"Top Score", screenWidth/2 - 10, 20,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
    // Sort the scores        
    // Show the scores
    ScoreTable.sort( ScoreTable.nameList, ScoreTable.scoreList );
            // The table is sorted again on every paint just above. The loop then draws names at x
            // 50 and scores at x 100, in the order sort leaves them, 15 pixels per row from y 50.
            for (int i = 0;i < ScoreTable.scoreList.length-1;i++)
            {
        	GameCanvas.stats.drawText(g,""+ScoreTable.nameList[i],50,i*15+50,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
        	GameCanvas.stats.drawText(g,""+ScoreTable.scoreList[i],100,i*15+50,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
    // Reset the clip area so it all gets drawn        
                g.setClip(0,0,screenWidth,screenHeight);
            }
    // Render the back button text
            GameCanvas.stats.drawText(g,"Back", screenWidth-20, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
            g.setClip(0,0,screenWidth,screenHeight);
        }
        
    // If this is the Want to Compete screen then show the same
        else if (state.equals("wannacompete"))
        {
            // Same scrolling scheme as the instructions, but with no title and with Yes and No
            // labels in place of Back.
            xCoord = screenWidth/2 - 10;
            
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );            
            for (int i = 0;i < competeLines.length;i++)
            {
                if (50+i*15+scrollOffset < screenHeight - 70 && 50+i*15+scrollOffset > 40)
                {
                    GameCanvas.stats.drawText(g,competeLines[i],xCoord, 50+i*15+scrollOffset+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
                }
            }
            g.setClip(0,0,screenWidth,screenHeight);
            // Ten lines give a text height of 200, so down-scrolling stops at -55, where 200 - 55
            // = 145.
            if (50+competeLines.length*15 > screenHeight-50-10)
            {
                if (scrollDirection == 1)
                {
                    if (scrollOffset < 0) scrollOffset = scrollOffset + 5;
                }
                else if (scrollDirection == 2)
                {
                    if (50+competeLines.length*15+scrollOffset > screenHeight-50-10)
                    {
                        scrollOffset = scrollOffset - 5;
                    }
                }
            }
    
    
            if (50+competeLines.length*15 > screenHeight-50-10)
            {
                if (scrollOffset < 0 && frameCount%8 != 0)
                {
                    g.drawImage(arrowUpImage,screenWidth/2 - 10, 40,Graphics.HCENTER|Graphics.TOP);
                }
                if (50+competeLines.length*15+scrollOffset > screenHeight-50-10 && frameCount%8 !=0)
                {
                    g.drawImage(arrowDownImage,screenWidth/2 - 10, screenHeight-50,Graphics.HCENTER|Graphics.BOTTOM);
                }
            }
           // Yes is the * key, which opens a new CompeteScreen. No is the # key, which returns to
           // the menu and resets selectedIndex.
           GameCanvas.stats.drawText(g,"Yes", 20, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
        GameCanvas.stats.drawText(g,"No", screenWidth - 15, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
          g.setClip(0,0,screenWidth,screenHeight);
        }
        else if (state.equals( "about" ))
        {
            xCoord = screenWidth/2 - 10;
            
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );            
            // The title is drawn at the same place as the other pages' titles, at y 20 from x 78.
            GameCanvas.stats.drawText(g,"about", screenWidth/2 - 10, 20,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
            g.setClip(0,0,screenWidth,screenHeight);
            for (int i = 0;i < aboutLines.length;i++)
            {
                if (50+i*15+scrollOffset < screenHeight - 70 && 50+i*15+scrollOffset > 40)
                {
                    GameCanvas.stats.drawText(g,aboutLines[i],xCoord,50+i*15+scrollOffset+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
                }
            }
            g.setClip(0,0,screenWidth,screenHeight);
            // Twelve lines give a text height of 230, so down-scrolling stops at -85, where 230 -
            // 85 = 145.
            if (50+aboutLines.length*15 > screenHeight-50-10)
            {
                if (scrollDirection == 1)
                {
                    if (scrollOffset < 0) scrollOffset = scrollOffset + 5;
                }
                else if (scrollDirection == 2)
                {
                    if (50+aboutLines.length*15+scrollOffset > screenHeight-50-10)
                    {
                        scrollOffset = scrollOffset - 5;
                    }
                }
            }
            
            
            if (50+aboutLines.length*15 > screenHeight-50-10)
            {
                if (scrollOffset < 0 && frameCount%8 != 0)
                {
                    g.drawImage(arrowUpImage,screenWidth/2 - 10, 40,Graphics.HCENTER|Graphics.TOP);
                }
                if (50+aboutLines.length*15+scrollOffset > screenHeight-50-10 && frameCount%8 != 0)
                {
                    g.drawImage(arrowDownImage,screenWidth/2 - 10, screenHeight-50,Graphics.HCENTER|Graphics.BOTTOM);
                }
            }
           GameCanvas.stats.drawText(g,"Back", screenWidth-20, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
          g.setClip(0,0,screenWidth,screenHeight);
        }
        
    // If this is the hall of fame screen show it here        
        else if (state.equals( "HOF" ))
        {
            xCoord = screenWidth/2 - 10;
            
            g.drawImage(menuImage,0,0,Graphics.TOP | Graphics.LEFT);
                midlet.gameCanvas.randomRoll = Math.abs( midlet.gameCanvas.random.nextInt() % 100 );
                if( midlet.gameCanvas.randomRoll % 10 == 0 )   g.drawImage( midlet.gameCanvas.blinkImages[0], 84, 39, Graphics.TOP | Graphics.LEFT );            
            // The title is followed by the global scorecard notice.
            GameCanvas.stats.drawText(g,"GlobalScore", screenWidth/2 - 10, 20,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
            g.setClip(0,0,screenWidth,screenHeight);
            for (int i = 0;i < globalScoreLines.length;i++)
            {
                // Unlike the other text pages, every line here is drawn with no bounds test, from
                // y 45 at 15-pixel spacing plus scrollOffset.
                GameCanvas.stats.drawText(g,globalScoreLines[i],xCoord, 40+i*15+scrollOffset+5,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            }
           // Continue is the * key, which builds and shows a new HallOfFameScreen. Back is the #
           // key.
           GameCanvas.stats.drawText(g,"Continue", 25, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
        GameCanvas.stats.drawText(g,"Back", screenWidth - 15, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.BUTTON);
          g.setClip(0,0,screenWidth,screenHeight);
        }
        
    // If this is the Save Game screen then show it here        
        else if (state.equals("scorecard"))
        {
            // The green frame comes from filling the whole screen green and then painting a black
            // rectangle inset by 5 pixels on each side.
            g.setColor(1,83,0);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.setColor(0,0,0);
            g.fillRect(5,5,screenWidth-10,screenHeight-10);
            // Drawn with the static scoreRenderer rather than GameCanvas.stats, using that
            // renderer's own TITLE style.
            scoreRenderer.drawText(g,"Scorecard",screenWidth/2,10,20, false, TextRenderer.TITLE);
            GameCanvas.stats.drawText(g,"Level       Houses Built", screenWidth/2 + 10, 38,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
            GameCanvas.stats.drawText(g,"Level1 :  ", screenWidth/2 - 40, 60,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level2 :  ", screenWidth/2 - 40, 75,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level3 :  ", screenWidth/2 - 40, 90,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level4 :  ", screenWidth/2 - 40, 105,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level5 :  ", screenWidth/2 - 40, 120,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level6 :  ", screenWidth/2 - 40, 135,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"Level7 :  ", screenWidth/2 - 40, 150,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            // columnHeights[0] to [6] are shown beside the labels Level1 to Level7, 15 pixels
            // apart from y 60. housesBuilt fills the total row at y 170.
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[0], screenWidth/2 + 20, 60,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[1], screenWidth/2 + 20, 75,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[2], screenWidth/2 + 20, 90,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[3], screenWidth/2 + 20, 105,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[4], screenWidth/2 + 20, 120,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[5], screenWidth/2 + 20, 135,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g," "+midlet.gameCanvas.columnHeights[6], screenWidth/2 + 20, 150,Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
            GameCanvas.stats.drawText(g,"House Of Cards :  ", screenWidth/2 - 20, 170,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
            GameCanvas.stats.drawText(g,""+midlet.gameCanvas.housesBuilt, screenWidth/2 + 35, 170,Graphics.TOP | Graphics.LEFT, TextRenderer.HIGHLIGHT);
            g.setColor(0,0,0);
            // Black boxes for the save label on the left and the cancel label on the right, then
            // their green outlines drawn over them.
            g.fillRect(3,screenHeight-20,47,18);
            g.fillRect(screenWidth/2+40,screenHeight-20,44,18);
            g.setColor(1,83,0);
            g.drawRect(3,screenHeight-20,47,18);
            g.drawRect(screenWidth/2+40,screenHeight-20,44,18);
            // Table outline 150 pixels square from x 13, y 30. It has a column divider at x 73 and
            // rules under the header at y 50 and above the total at y 163.
            g.drawRect(screenWidth/2-75,30,150,150);
            g.drawLine(screenWidth/2-15,30,screenWidth/2-15,162);
            g.drawLine(screenWidth/2-75,50,163,50);
            g.drawLine(screenWidth/2-75,163,163,163);

            GameCanvas.stats.drawText(g,"save", screenWidth/2 - 60, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
          GameCanvas.stats.drawText(g,"cancel", screenWidth/2 + 65, screenHeight-15, Graphics.TOP | Graphics.LEFT, TextRenderer.NORMAL);
          g.setClip(0,0,screenWidth,screenHeight);
        }
        
    // If this is the country selection screen, display the available countries for the given alphabet
        else if (state.equals("setcountry"))
        {
            // The country page uses ChoiceTextRenderer and a plain white background instead of the
            // menu picture.
            g.setColor(255,255,255);
            g.fillRect(0,0,screenWidth,screenHeight);
            // Title, then braces at x 10 and x 167 that frame the strip of letters.
            ChoiceTextRenderer.drawChoice(g,"select your country",screenWidth/2,10,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
            ChoiceTextRenderer.drawChoice(g,"{",10,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
            ChoiceTextRenderer.drawChoice(g,"}",screenWidth-9,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
            xCoord = 18;
            // The strip holds 15 of the 26 letters, at x 18 + 10 * i.
            for (int i = 0;i < 15;i++)
            {
    // If the selected letter is within the first 15 letters            
                if (countryIndex < 15)
                {
                    // While countryIndex is below 15 the first 15 letters are shown and the
                    // selected one is highlighted in place.
                    if (i == countryIndex) ChoiceTextRenderer.drawChoice(g,alphabet[i],xCoord + i*10,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.SELECTED);
                    else ChoiceTextRenderer.drawChoice(g,alphabet[i],xCoord + i*10,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
                }
    // Otherwise shift the letters so the selected one is shown last
                else
                {
                    // For countryIndex 15 or more the strip is shifted so that slot 14 holds the
                    // selected letter. With countryIndex 20, slots 0 to 14 show alphabet[6] to
                    // alphabet[20], g to u.
                    if (i == 14) ChoiceTextRenderer.drawChoice(g,alphabet[i+(countryIndex-14)],xCoord + i*10,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.SELECTED);
                    else ChoiceTextRenderer.drawChoice(g,alphabet[i+(countryIndex-14)],xCoord + i*10,30,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
                }
            }
            
    // Show the country names corresponding to the currently selected alphabet
            for (int i = 0;i < countryNames[countryIndex].length;i++)
            {
                // Entries are listed at y 50 + 10 * i. The longest row, S with 12 entries, ends at
                // y 160.
                if (i == countryItemIndex) ChoiceTextRenderer.drawChoice(g,countryNames[countryIndex][i],screenWidth/2,50+i*10,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.SELECTED);
                else ChoiceTextRenderer.drawChoice(g,countryNames[countryIndex][i],screenWidth/2,50+i*10,Graphics.TOP | Graphics.LEFT, 0, ChoiceTextRenderer.NORMAL);
            } 
        }
        
        // Runs after the page is drawn. The board is serialised through saveGame, the flag is
        // cleared so one * press saves once, and then control passes to showResults.
        if (savePending)
        {
            saveGame();
            savePending = false;
            midlet.gameCanvas.showResults();
        }
        
        // The clip is widened to 220 rows so that no clip left by the page code limits the closing
        // band. A red line at y 204 and a black band from y 205 sit under every page.
        g.setClip(0,0,screenWidth,220);
        g.setColor(255,0,0);
        g.fillRect(0, 204, screenWidth, 1);       
        g.setColor(0,0,0);
        g.fillRect(0,205,screenWidth,20);
    }
    
    
    
    /**
     * First maps the key to a game action. UP, DOWN, LEFT, RIGHT and FIRE are handled there and
     * return, so the second switch on the raw keyCode runs only for keys whose game action is none
     * of these. The number-key cases repeat the same state logic, so any change to one path needs
     * the same change in the other.
     */
    public final void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);
        
        switch (gameAction)
        {
    // Stroke movements of UP and DOWN for Submenu and Menu            
            case UP:
            {
            if (state.equals("menu"))
            {
                selectedIndex--;
                // Wraps at the top: from 0, UP moves to 6, the last of the seven items.
                if (selectedIndex < 0) selectedIndex = mainMenuItems.length-1;
            }
            else if (state.equals("submenu"))
            {
                selectedIndex--;
                if (selectedIndex < 0) selectedIndex = subMenuItems.length-1;
            }
    // If stroke UP in country selection scroll the available list of country names
            else if (state.equals("setcountry"))
            {
                // Wraps within the current letter's row. From entry 0 of the D row, which has two
                // entries, UP moves to entry 1.
                countryItemIndex = ((countryItemIndex <= 0)?countryNames[countryIndex].length-1:countryItemIndex-1);
            }
    // If stroke UP in instruction, about, want to compete or country selection scroll the screen up by setting the
    // scrollDirection value
            if (state.equals("instruction") || state.equals("about") || state.equals("setcountry") || state.equals("wannacompete"))
            {
                // This only records the direction. paint moves scrollOffset on each frame while
                // the key is held, and keyReleased sets the direction back to 0.
                scrollDirection = 1;
            }
            // Returning here skips the raw keyCode switch, so one press is never handled twice.
            return;
            }
            
    // Stroke movements of Right and Left for changing the alphabet during country selection        
            case LEFT:
            {
                if (state.equals("setcountry"))
                {
                    // 0 wraps to 25 (z), because 0 + 25 = 25. Any other value steps back by one.
                    countryIndex = ((countryIndex <= 0)?countryIndex+25:countryIndex-1);
                }
                // Reset on every LEFT, in any state, so the entry index stays inside the newly
                // chosen row.
                countryItemIndex = 0;
                return;
            }
            case RIGHT:
            {
                if (state.equals("setcountry"))
                {
                    // 25 wraps to 0 (a). Any other value steps forward by one.
                    countryIndex = ((countryIndex >= 25)?0:countryIndex+1);
                }
                countryItemIndex = 0;
                return;
            }
            case DOWN:
            {
                if (state.equals("menu"))
                {
                    selectedIndex++;
                    // Wraps at the bottom: from 6, DOWN returns to 0.
                    if (selectedIndex > mainMenuItems.length-1) selectedIndex = 0;
                }
                else if (state.equals("submenu"))
                {
                    selectedIndex++;
                    if (selectedIndex > subMenuItems.length-1) selectedIndex = 0;
                }
    // If stroke down in country selection screen then scroll the list of country names
                else if (state.equals("setcountry"))
                {
                    // From the last entry of the row, DOWN moves back to entry 0.
                    countryItemIndex = ((countryItemIndex >= countryNames[countryIndex].length-1)?0:countryItemIndex+1);
                }
                
    // If stroke DOWN in Instruction, About, Want to Compete or Country selection scroll the screen DOWN
                if (state.equals("instruction") || state.equals("about") || state.equals("setcountry") || state.equals("wannacompete"))
                {
                    scrollDirection = 2;
                }
                return;
            }
            
            case FIRE :
            {
    // In intro menu, press OK to go to the Main Menu
                if (state.equals("intro"))
                {
                    // The intro accepts only FIRE or 5 to move on, and nothing on the intro page
                    // changes state by itself.
                    state = "menu";
                }
                else if (state.equals("menu"))
                {
    // If Load Game selected in Main Menu then load in the save state from the data file
                    if (selectedIndex == 0)
                    {
                        // reset runs first. GameData.encode then produces the current save string,
                        // and decodeSave loads it into the game canvas.
                        midlet.gameCanvas.reset();
                        midlet.saveData = GameData.encode();
                        midlet.decodeSave(midlet.saveData);
    // If the loaded board is still empty start a fresh game, else resume it
                        if (midlet.gameCanvas.board[0][0] == 1 && midlet.gameCanvas.board[0][1] == -1)
                        {
                            // The test reads the first two board cells; 1 followed by -1 are the
                            // first two values of the fixed new-game string. Such a board starts
                            // with a card in hand and the tutorial at frame 0.
                            midlet.gameCanvas.cardHeld = true;
                            midlet.gameCanvas.tutorialFrame = 0;
                        }
                        else
                        {
                            // Any other board resumes play with the returning flag set on the game
                            // canvas.
                            midlet.gameCanvas.returning = true;
                        }
                        midlet.display.setCurrent(midlet.gameCanvas);
                    }
    // Else if New Game then clear out data file ...
                    else if (selectedIndex == 1)
                    {
                
    // Reset the save data to an empty game
                        midlet.saveData = "1$11$-1$12$-1$13$-1$14$-1$15$-1$16$-1$17$-1$18$-1$19$-1$20$-1$21$-1$22$-1$23$-1$a$0$24$-1$25$-1$26$-1$27$-1$28$-1$29$-1$30$-1$31$-1$32$-1$33$-1$34$-1$35$-1$36$0$b$0$37$0$38$-1$39$-1$40$-1$41$-1$42$-1$43$-1$44$-1$45$-1$46$-1$47$-1$48$0$49$0$c$0$50$0$51$0$52$-1$53$-1$54$-1$55$-1$56$-1$57$-1$58$-1$59$-1$60$0$61$0$62$0$d$0$63$0$64$0$65$0$66$-1$67$-1$68$-1$69$-1$70$-1$71$-1$72$0$73$0$74$0$75$0$e$0$76$0$77$0$78$0$79$0$80$-1$81$-1$82$-1$83$-1$84$0$85$0$86$0$87$0$88$0$f$0$89$0$90$0$91$0$92$0$93$0$94$-1$95$-1$96$0$97$0$98$0$99$0$100$0$101$0$g$-1$102$-1$103$-1$104$-1$105$-1$106$-1$107$-1$108$-1$109$-1$110$-1$111$-1$112$-1$113$-1$114$-1$h$-1$115$-1$116$-1$117$-1$118$-1$119$-1$120$-1$121$-1$122$-1$123$-1$124$-1$125$-1$126$-1$127$-1$i$-1$128$-1$129$-1$130$-1$131$-1$132$-1$133$-1$134$-1$135$-1$136$-1$137$-1$138$-1$139$-1$140$-1$j$-1$141$-1$142$-1$143$-1$144$-1$145$-1$146$-1$147$-1$148$-1$149$-1$150$-1$151$-1$152$-1$153$-1$k$-1$154$-1$155$-1$156$-1$157$-1$158$-1$159$-1$160$-1$161$-1$162$-1$163$-1$164$-1$165$-1$166$-1$l$-1$167$-1$168$-1$169$-1$170$-1$171$-1$172$-1$173$-1$174$-1$175$-1$176$-1$177$-1$178$-1$179$-1$m$-1$180$-1$181$-1$182$-1$183$-1$184$-1$185$-1$186$-1$187$-1$188$-1$189$-1$190$-1$191$-1$192$-1$n$0$o$0$p$0$q$0$r$0$s$0$t$0$u$0$v$";
                        // The fixed string, in the layout that saveGame writes, is decoded into
                        // GameData and then re-encoded, so midlet.saveData comes from GameData
                        // before decodeSave loads it into the game canvas.
                        GameData.decode(midlet.saveData);
                        midlet.saveData = GameData.encode();
                        midlet.decodeSave(midlet.saveData);
                
                        // Here reset runs after decodeSave, the opposite order to the load branch.
                        // returning is then cleared and a card is put in hand with the tutorial at
                        // frame 0.
                        midlet.gameCanvas.reset();
                        midlet.gameCanvas.returning = false;
                        midlet.gameCanvas.cardHeld = true;
                        midlet.gameCanvas.tutorialFrame = 0;
                        midlet.display.setCurrent(midlet.gameCanvas);
                    }
    // If Instructions are selected then go to Instructions screen            
                    else if (selectedIndex == 2)
                    {
                        // Every text page opens at its top.
                        scrollOffset = 0;
                        state = "instruction";
                    }
    // Show the Top Score screen            
                    else if (selectedIndex == 3)
                {
                    // The top-score page scrolls nothing, so scrollOffset is left as it is.
                    state = "topscore";
                }
    // Show the Global Scorecard screen            
                    else if (selectedIndex == 4)
                {
                    state = "HOF";
                }
    // Show the About screen            
                    else if (selectedIndex == 5)
                {
                    scrollOffset = 0;
                    state = "about";
                }
    // Save the game if there is one and then exit            
                    else if (selectedIndex == 6)
                {  
                    // A save on exit happens only when the first board cell is 1. The exit itself
                    // follows in every case.
                    if(midlet.gameCanvas.board[0][0] == 1)
                        saveGame();
                    exitGame();
                }
                }
                
    // Submenu: save the game before going back to the menu or exiting
                else if (state.equals("submenu"))
                {
                // Menu (3) and Exit (4) save the current game before leaving it. Continue, Save
                // Game and New Game do not.
                if(selectedIndex == 3 || selectedIndex == 4)
                {
                    saveGame();
                }
        
    // Continue the game        
                if (selectedIndex == 0)
                {
                    // Continue simply shows the game canvas again, with none of its fields
                    // changed.
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
                else if(selectedIndex == 1)
                {
                
                    // Save Game only shows the scorecard. The save happens on # there, or on *
                    // through savePending.
                    state = "scorecard";
                }
                else if(selectedIndex == 2)
                {
                
                    // Same reset-to-new-game sequence as New Game on the main menu: decode,
                    // re-encode, decodeSave, reset, then show the game canvas.
                    midlet.saveData = "1$11$-1$12$-1$13$-1$14$-1$15$-1$16$-1$17$-1$18$-1$19$-1$20$-1$21$-1$22$-1$23$-1$a$0$24$-1$25$-1$26$-1$27$-1$28$-1$29$-1$30$-1$31$-1$32$-1$33$-1$34$-1$35$-1$36$0$b$0$37$0$38$-1$39$-1$40$-1$41$-1$42$-1$43$-1$44$-1$45$-1$46$-1$47$-1$48$0$49$0$c$0$50$0$51$0$52$-1$53$-1$54$-1$55$-1$56$-1$57$-1$58$-1$59$-1$60$0$61$0$62$0$d$0$63$0$64$0$65$0$66$-1$67$-1$68$-1$69$-1$70$-1$71$-1$72$0$73$0$74$0$75$0$e$0$76$0$77$0$78$0$79$0$80$-1$81$-1$82$-1$83$-1$84$0$85$0$86$0$87$0$88$0$f$0$89$0$90$0$91$0$92$0$93$0$94$-1$95$-1$96$0$97$0$98$0$99$0$100$0$101$0$g$-1$102$-1$103$-1$104$-1$105$-1$106$-1$107$-1$108$-1$109$-1$110$-1$111$-1$112$-1$113$-1$114$-1$h$-1$115$-1$116$-1$117$-1$118$-1$119$-1$120$-1$121$-1$122$-1$123$-1$124$-1$125$-1$126$-1$127$-1$i$-1$128$-1$129$-1$130$-1$131$-1$132$-1$133$-1$134$-1$135$-1$136$-1$137$-1$138$-1$139$-1$140$-1$j$-1$141$-1$142$-1$143$-1$144$-1$145$-1$146$-1$147$-1$148$-1$149$-1$150$-1$151$-1$152$-1$153$-1$k$-1$154$-1$155$-1$156$-1$157$-1$158$-1$159$-1$160$-1$161$-1$162$-1$163$-1$164$-1$165$-1$166$-1$l$-1$167$-1$168$-1$169$-1$170$-1$171$-1$172$-1$173$-1$174$-1$175$-1$176$-1$177$-1$178$-1$179$-1$m$-1$180$-1$181$-1$182$-1$183$-1$184$-1$185$-1$186$-1$187$-1$188$-1$189$-1$190$-1$191$-1$192$-1$n$0$o$0$p$0$q$0$r$0$s$0$t$0$u$0$v$";
                    GameData.decode(midlet.saveData);
                    midlet.saveData = GameData.encode();
                    midlet.decodeSave(midlet.saveData);
            
                    midlet.gameCanvas.reset();
                    midlet.gameCanvas.returning = false;
                    midlet.gameCanvas.cardHeld = true;
                    midlet.gameCanvas.tutorialFrame = 0;
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
                else if(selectedIndex == 3)
                {
            // The main menu opens on its first entry. This also keeps a submenu index from
            // carrying over into the main menu.
            state = "menu";
                    selectedIndex = 0;
                }
                else if(selectedIndex == 4)
                {
            // The save for this entry has already run in the check above.
            exitGame();
                }
                }    
                else if (state.equals("setcountry"))
                {
                    // The chosen name is stored on the midlet. A new GameScreen is then built,
                    // started and shown.
                    midlet.selectedCountry = countryNames[countryIndex][countryItemIndex];
                    midlet.gameScreen = new GameScreen(midlet);
                    midlet.gameScreen.start();
                    midlet.display.setCurrent(midlet.gameScreen);
                }
                return;
            }
        }
        // Raw key codes. Each case ends with break, so there is no fall-through between keys.
        switch (keyCode)
        {
    // Number and soft key support
            case KEY_NUM2:
            {
        // Stroke movements of UP and DOWN for Submenu and Menu            
                if(state.equals("menu"))
                {
                    // Same wrap as the UP game action: from 0 to the last item of the active list.
                    selectedIndex--;
                    if (selectedIndex < 0)
                    {
                        selectedIndex = mainMenuItems.length-1;
                    }
                }
                else if(state.equals("submenu"))
                {
                    selectedIndex--;
                    if (selectedIndex < 0)
                    {
                        selectedIndex = subMenuItems.length-1;
                    }
                }
        // If stroke UP in country selection scroll the available list of country names
                else if (state.equals("setcountry"))
                {
                    // Same row-wrapping as UP on the country page.
                    countryItemIndex = ((countryItemIndex <= 0)?countryNames[countryIndex].length-1:countryItemIndex-1);
                }
        // If stroke UP in instruction, about, want to compete or country selection scroll the screen up by setting the
        // scrollDirection value
                if (state.equals("instruction") || state.equals("about") || state.equals("setcountry") || state.equals("wannacompete"))
                {
                    scrollDirection = 1;
                }
                break;
            }
            case KEY_NUM8:
            {
                if(state.equals("menu"))
                {
                    // Same wrap as the DOWN game action: past the last item back to 0.
                    selectedIndex++;
                    if (selectedIndex > mainMenuItems.length-1)
                    {
                        selectedIndex = 0;
                    }
                }
                else if(state.equals("submenu"))
                {
                    selectedIndex++;
                    if (selectedIndex > subMenuItems.length-1)
                    {
                        selectedIndex = 0;
                    }
                }
        // If stroke down in country selection screen then scroll the list of country names
                else if (state.equals("setcountry"))
                {
                    // Same row-wrapping as DOWN on the country page.
                    countryItemIndex = ((countryItemIndex >= countryNames[countryIndex].length-1)?0:countryItemIndex+1);
                }
        
        // If stroke DOWN in Instruction, About, Want to Compete or Country selection scroll the screen DOWN
                if (state.equals("instruction") || state.equals("about") || state.equals("setcountry") || state.equals("wannacompete"))
                {
                    scrollDirection = 2;
                }
                break;
            }
            case KEY_NUM4:
            {
        // Stroke movements of Right and Left for changing the alphabet during country selection        
                if(state.equals("setcountry"))
                {
                    // Same wrap as LEFT: from a to z.
                    countryIndex = ((countryIndex <= 0)?countryIndex+25:countryIndex-1);
                }
                // Reset even outside the country page, exactly as the LEFT game action does.
                countryItemIndex = 0;
                break;
            }
            case KEY_NUM6:
            {
                if(state.equals("setcountry"))
                {
                    // Same wrap as RIGHT: from z to a.
                    countryIndex = ((countryIndex >= 25)?0:countryIndex+1);
                }
                countryItemIndex = 0;
                break;
            }
        // # key and its alternate codes go back to the menu
            case KEY_POUND:
            // KEY_POUND and the codes -22 and 22 share one case.
            case -22:
            case 22:
            {
                // On the scorecard, # saves the game before the page changes to the menu.
                if (state == "scorecard")
                {
                    selectedIndex=0;
                    saveGame();
                }
                if (state == "wannacompete") selectedIndex=0;
                // # returns to the main menu from any page, the menu itself included.
                state = "menu";
                break;
            }
            case KEY_NUM5:
            {
                // KEY_NUM5 repeats the FIRE logic for every page. This break ends the switch
                // early; the other branches reach the break at the end of the case.
                if (state.equals("intro"))
                {
                    state = "menu";
                    break;
                }
                else if(state.equals("menu"))
                {
                if(selectedIndex == 0)
                {
                
                    // Same load sequence as FIRE on Load Game: reset, encode, decodeSave, then
                    // either a fresh start or a resume.
                    midlet.gameCanvas.reset();
        
                    midlet.saveData = GameData.encode();
                    midlet.decodeSave(midlet.saveData);
            if(midlet.gameCanvas.board[0][0] == 1 && midlet.gameCanvas.board[0][1] == -1)
            {
                midlet.gameCanvas.cardHeld = true;
                midlet.gameCanvas.tutorialFrame = 0;
            }
            else
            {
                midlet.gameCanvas.returning = true;
            }
                    midlet.display.setCurrent(midlet.gameCanvas);
                
                }
                else if(selectedIndex == 1)
                {
                // Same fixed new-game string and decode, re-encode and load sequence as the FIRE
                // path.
                midlet.saveData = "1$11$-1$12$-1$13$-1$14$-1$15$-1$16$-1$17$-1$18$-1$19$-1$20$-1$21$-1$22$-1$23$-1$a$0$24$-1$25$-1$26$-1$27$-1$28$-1$29$-1$30$-1$31$-1$32$-1$33$-1$34$-1$35$-1$36$0$b$0$37$0$38$-1$39$-1$40$-1$41$-1$42$-1$43$-1$44$-1$45$-1$46$-1$47$-1$48$0$49$0$c$0$50$0$51$0$52$-1$53$-1$54$-1$55$-1$56$-1$57$-1$58$-1$59$-1$60$0$61$0$62$0$d$0$63$0$64$0$65$0$66$-1$67$-1$68$-1$69$-1$70$-1$71$-1$72$0$73$0$74$0$75$0$e$0$76$0$77$0$78$0$79$0$80$-1$81$-1$82$-1$83$-1$84$0$85$0$86$0$87$0$88$0$f$0$89$0$90$0$91$0$92$0$93$0$94$-1$95$-1$96$0$97$0$98$0$99$0$100$0$101$0$g$-1$102$-1$103$-1$104$-1$105$-1$106$-1$107$-1$108$-1$109$-1$110$-1$111$-1$112$-1$113$-1$114$-1$h$-1$115$-1$116$-1$117$-1$118$-1$119$-1$120$-1$121$-1$122$-1$123$-1$124$-1$125$-1$126$-1$127$-1$i$-1$128$-1$129$-1$130$-1$131$-1$132$-1$133$-1$134$-1$135$-1$136$-1$137$-1$138$-1$139$-1$140$-1$j$-1$141$-1$142$-1$143$-1$144$-1$145$-1$146$-1$147$-1$148$-1$149$-1$150$-1$151$-1$152$-1$153$-1$k$-1$154$-1$155$-1$156$-1$157$-1$158$-1$159$-1$160$-1$161$-1$162$-1$163$-1$164$-1$165$-1$166$-1$l$-1$167$-1$168$-1$169$-1$170$-1$171$-1$172$-1$173$-1$174$-1$175$-1$176$-1$177$-1$178$-1$179$-1$m$-1$180$-1$181$-1$182$-1$183$-1$184$-1$185$-1$186$-1$187$-1$188$-1$189$-1$190$-1$191$-1$192$-1$n$0$o$0$p$0$q$0$r$0$s$0$t$0$u$0$v$";
                    GameData.decode(midlet.saveData);
                    midlet.saveData = GameData.encode();
                    midlet.decodeSave(midlet.saveData);
            
                    midlet.gameCanvas.reset();
                    midlet.gameCanvas.returning = false;
                    midlet.gameCanvas.cardHeld = true;
                    midlet.gameCanvas.tutorialFrame = 0;
                    midlet.display.setCurrent(midlet.gameCanvas);
            
                }
                else if(selectedIndex == 2)
                {
            scrollOffset = 0;
                    state = "instruction";
                }
                else if(selectedIndex == 3)
                {
                    state = "topscore";
                }
                else if(selectedIndex == 4)
                {
                    state = "HOF";
                }
                else if(selectedIndex == 5)
                {
                    scrollOffset = 0;
                    state = "about";
                }
                else if(selectedIndex == 6)
                {   
            // Saves only when the first board cell is 1, then exits.
            if(midlet.gameCanvas.board[0][0] == 1)
                saveGame();
                    exitGame();
                }
                }
                else if(state.equals("submenu"))
                {
                // As with FIRE, Menu and Exit save before they act.
                if(selectedIndex == 3 || selectedIndex == 4)
                {
                    saveGame();
                }
        
                if(selectedIndex == 0)
                {
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
                else if(selectedIndex == 1)
                {
                    // Save Game only opens the scorecard. The save itself happens there, on # or
                    // through savePending on *.
                    state = "scorecard";
                }
                else if(selectedIndex == 2)
                {
                    midlet.saveData = "1$11$-1$12$-1$13$-1$14$-1$15$-1$16$-1$17$-1$18$-1$19$-1$20$-1$21$-1$22$-1$23$-1$a$0$24$-1$25$-1$26$-1$27$-1$28$-1$29$-1$30$-1$31$-1$32$-1$33$-1$34$-1$35$-1$36$0$b$0$37$0$38$-1$39$-1$40$-1$41$-1$42$-1$43$-1$44$-1$45$-1$46$-1$47$-1$48$0$49$0$c$0$50$0$51$0$52$-1$53$-1$54$-1$55$-1$56$-1$57$-1$58$-1$59$-1$60$0$61$0$62$0$d$0$63$0$64$0$65$0$66$-1$67$-1$68$-1$69$-1$70$-1$71$-1$72$0$73$0$74$0$75$0$e$0$76$0$77$0$78$0$79$0$80$-1$81$-1$82$-1$83$-1$84$0$85$0$86$0$87$0$88$0$f$0$89$0$90$0$91$0$92$0$93$0$94$-1$95$-1$96$0$97$0$98$0$99$0$100$0$101$0$g$-1$102$-1$103$-1$104$-1$105$-1$106$-1$107$-1$108$-1$109$-1$110$-1$111$-1$112$-1$113$-1$114$-1$h$-1$115$-1$116$-1$117$-1$118$-1$119$-1$120$-1$121$-1$122$-1$123$-1$124$-1$125$-1$126$-1$127$-1$i$-1$128$-1$129$-1$130$-1$131$-1$132$-1$133$-1$134$-1$135$-1$136$-1$137$-1$138$-1$139$-1$140$-1$j$-1$141$-1$142$-1$143$-1$144$-1$145$-1$146$-1$147$-1$148$-1$149$-1$150$-1$151$-1$152$-1$153$-1$k$-1$154$-1$155$-1$156$-1$157$-1$158$-1$159$-1$160$-1$161$-1$162$-1$163$-1$164$-1$165$-1$166$-1$l$-1$167$-1$168$-1$169$-1$170$-1$171$-1$172$-1$173$-1$174$-1$175$-1$176$-1$177$-1$178$-1$179$-1$m$-1$180$-1$181$-1$182$-1$183$-1$184$-1$185$-1$186$-1$187$-1$188$-1$189$-1$190$-1$191$-1$192$-1$n$0$o$0$p$0$q$0$r$0$s$0$t$0$u$0$v$";
                    GameData.decode(midlet.saveData);
                    midlet.saveData = GameData.encode();
                    midlet.decodeSave(midlet.saveData);
            
                    midlet.gameCanvas.reset();
                    midlet.gameCanvas.returning = false;
                    midlet.gameCanvas.cardHeld = true;
                    midlet.gameCanvas.tutorialFrame = 0;
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
                else if(selectedIndex == 3)
                {
            state = "menu";
                    selectedIndex = 0;
                }
                else if(selectedIndex == 4)
                {
            exitGame();
                }
                }    
        
                else if (state.equals("setcountry"))
                {
                    // Same hand-off to a new GameScreen as FIRE on the country page.
                    midlet.selectedCountry = countryNames[countryIndex][countryItemIndex];
                    midlet.gameScreen = new GameScreen(midlet);
                    midlet.gameScreen.start();
                    midlet.display.setCurrent(midlet.gameScreen);
                }
                break;
            }
        // * key and its alternate codes confirm the current screen
            case KEY_STAR:
            // KEY_STAR and the codes -21 and 21 share one case. On any page other than the three
            // below they do nothing.
            case -21:
            case 21:
            {
                if (state.equals("HOF"))
                {
                    // A new HallOfFameScreen is built on every press and replaces the midlet's
                    // previous one.
                    midlet.hallOfFame = new HallOfFameScreen(midlet);
                    midlet.display.setCurrent(midlet.hallOfFame);
                }
                else if (state.equals("wannacompete"))
                {
                    // A new CompeteScreen is built on every press and stored on the midlet.
                    midlet.competeScreen = new CompeteScreen(midlet);
                    midlet.display.setCurrent(midlet.competeScreen);
                }
                else if (state.equals("scorecard"))
                {
                    // The save is deferred to the end of the next paint, which then calls
                    // showResults.
                    savePending = true;
                }
                break;
            }
        }
    }
    
    
    
    /**
     * Serialises the game canvas into midlet.saveData and passes the string to GameData.decode.
     * Values are joined with $ and separated by label tokens. Within each of the 14 rows (7 of
     * board, then 7 of cardPlacedKind, each with 14 values) the 13 gaps carry the numbers 11 to
     * 192 in order. Rows are divided by the letters a to m, then n comes before roundIndex, o to u
     * come before columnHeights[0] to [6], and $v$ ends the string.
     */
    public final void saveGame()
    {
            midlet.saveData = midlet.gameCanvas.board[0][0]+"$11$"+midlet.gameCanvas.board[0][1]+"$12$"+midlet.gameCanvas.board[0][2]+"$13$"+midlet.gameCanvas.board[0][3]+"$14$"+midlet.gameCanvas.board[0][4]+"$15$"+midlet.gameCanvas.board[0][5]+"$16$"+midlet.gameCanvas.board[0][6]+"$17$"+midlet.gameCanvas.board[0][7]+"$18$"+midlet.gameCanvas.board[0][8]+"$19$"+midlet.gameCanvas.board[0][9]+"$20$"+midlet.gameCanvas.board[0][10]+"$21$"+midlet.gameCanvas.board[0][11]+"$22$"+midlet.gameCanvas.board[0][12]+"$23$"+midlet.gameCanvas.board[0][13]+"$a$"+midlet.gameCanvas.board[1][0]+"$24$"+midlet.gameCanvas.board[1][1]+"$25$"+midlet.gameCanvas.board[1][2]+"$26$"+midlet.gameCanvas.board[1][3]+"$27$"+midlet.gameCanvas.board[1][4]+"$28$"+midlet.gameCanvas.board[1][5]+"$29$"+midlet.gameCanvas.board[1][6]+"$30$"+midlet.gameCanvas.board[1][7]+"$31$"+midlet.gameCanvas.board[1][8]+"$32$"+midlet.gameCanvas.board[1][9]+"$33$"+midlet.gameCanvas.board[1][10]+"$34$"+midlet.gameCanvas.board[1][11]+"$35$"+midlet.gameCanvas.board[1][12]+"$36$"+midlet.gameCanvas.board[1][13]+"$b$"+midlet.gameCanvas.board[2][0]+"$37$"+midlet.gameCanvas.board[2][1]+"$38$"+midlet.gameCanvas.board[2][2]+"$39$"+midlet.gameCanvas.board[2][3]+"$40$"+midlet.gameCanvas.board[2][4]+"$41$"+midlet.gameCanvas.board[2][5]+"$42$"+midlet.gameCanvas.board[2][6]+"$43$"+midlet.gameCanvas.board[2][7]+"$44$"+midlet.gameCanvas.board[2][8]+"$45$"+midlet.gameCanvas.board[2][9]+"$46$"+midlet.gameCanvas.board[2][10]+"$47$"+midlet.gameCanvas.board[2][11]+"$48$"+midlet.gameCanvas.board[2][12]+"$49$"+midlet.gameCanvas.board[2][13]+"$c$"+midlet.gameCanvas.board[3][0]+"$50$"+midlet.gameCanvas.board[3][1]+"$51$"+midlet.gameCanvas.board[3][2]+"$52$"+midlet.gameCanvas.board[3][3]+"$53$"+midlet.gameCanvas.board[3][4]+"$54$"+midlet.gameCanvas.board[3][5]+"$55$"+midlet.gameCanvas.board[3][6]+"$56$"+midlet.gameCanvas.board[3][7]+"$57$"+midlet.gameCanvas.board[3][8]+"$58$"+midlet.gameCanvas.board[3][9]+"$59$"+midlet.gameCanvas.board[3][10]+"$60$"+midlet.gameCanvas.board[3][11]+"$61$"+midlet.gameCanvas.board[3][12]+"$62$"+midlet.gameCanvas.board[3][13]+"$d$"+midlet.gameCanvas.board[4][0]+"$63$"+midlet.gameCanvas.board[4][1]+"$64$"+midlet.gameCanvas.board[4][2]+"$65$"+midlet.gameCanvas.board[4][3]+"$66$"+midlet.gameCanvas.board[4][4]+"$67$"+midlet.gameCanvas.board[4][5]+"$68$"+midlet.gameCanvas.board[4][6]+"$69$"+midlet.gameCanvas.board[4][7]+"$70$"+midlet.gameCanvas.board[4][8]+"$71$"+midlet.gameCanvas.board[4][9]+"$72$"+midlet.gameCanvas.board[4][10]+"$73$"+midlet.gameCanvas.board[4][11]+"$74$"+midlet.gameCanvas.board[4][12]+"$75$"+midlet.gameCanvas.board[4][13]+"$e$"+midlet.gameCanvas.board[5][0]+"$76$"+midlet.gameCanvas.board[5][1]+"$77$"+midlet.gameCanvas.board[5][2]+"$78$"+midlet.gameCanvas.board[5][3]+"$79$"+midlet.gameCanvas.board[5][4]+"$80$"+midlet.gameCanvas.board[5][5]+"$81$"+midlet.gameCanvas.board[5][6]+"$82$"+midlet.gameCanvas.board[5][7]+"$83$"+midlet.gameCanvas.board[5][8]+"$84$"+midlet.gameCanvas.board[5][9]+"$85$"+midlet.gameCanvas.board[5][10]+"$86$"+midlet.gameCanvas.board[5][11]+"$87$"+midlet.gameCanvas.board[5][12]+"$88$"+midlet.gameCanvas.board[5][13]+"$f$"+midlet.gameCanvas.board[6][0]+"$89$"+midlet.gameCanvas.board[6][1]+"$90$"+midlet.gameCanvas.board[6][2]+"$91$"+midlet.gameCanvas.board[6][3]+"$92$"+midlet.gameCanvas.board[6][4]+"$93$"+midlet.gameCanvas.board[6][5]+"$94$"+midlet.gameCanvas.board[6][6]+"$95$"+midlet.gameCanvas.board[6][7]+"$96$"+midlet.gameCanvas.board[6][8]+"$97$"+midlet.gameCanvas.board[6][9]+"$98$"+midlet.gameCanvas.board[6][10]+"$99$"+midlet.gameCanvas.board[6][11]+"$100$"+midlet.gameCanvas.board[6][12]+"$101$"+midlet.gameCanvas.board[6][13]+"$g$"+midlet.gameCanvas.cardPlacedKind[0][0]+"$102$"+midlet.gameCanvas.cardPlacedKind[0][1]+"$103$"+midlet.gameCanvas.cardPlacedKind[0][2]+"$104$"+midlet.gameCanvas.cardPlacedKind[0][3]+"$105$"+midlet.gameCanvas.cardPlacedKind[0][4]+"$106$"+midlet.gameCanvas.cardPlacedKind[0][5]+"$107$"+midlet.gameCanvas.cardPlacedKind[0][6]+"$108$"+midlet.gameCanvas.cardPlacedKind[0][7]+"$109$"+midlet.gameCanvas.cardPlacedKind[0][8]+"$110$"+midlet.gameCanvas.cardPlacedKind[0][9]+"$111$"+midlet.gameCanvas.cardPlacedKind[0][10]+"$112$"+midlet.gameCanvas.cardPlacedKind[0][11]+"$113$"+midlet.gameCanvas.cardPlacedKind[0][12]+"$114$"+midlet.gameCanvas.cardPlacedKind[0][13]+"$h$"+midlet.gameCanvas.cardPlacedKind[1][0]+"$115$"+midlet.gameCanvas.cardPlacedKind[1][1]+"$116$"+midlet.gameCanvas.cardPlacedKind[1][2]+"$117$"+midlet.gameCanvas.cardPlacedKind[1][3]+"$118$"+midlet.gameCanvas.cardPlacedKind[1][4]+"$119$"+midlet.gameCanvas.cardPlacedKind[1][5]+"$120$"+midlet.gameCanvas.cardPlacedKind[1][6]+"$121$"+midlet.gameCanvas.cardPlacedKind[1][7]+"$122$"+midlet.gameCanvas.cardPlacedKind[1][8]+"$123$"+midlet.gameCanvas.cardPlacedKind[1][9]+"$124$"+midlet.gameCanvas.cardPlacedKind[1][10]+"$125$"+midlet.gameCanvas.cardPlacedKind[1][11]+"$126$"+midlet.gameCanvas.cardPlacedKind[1][12]+"$127$"+midlet.gameCanvas.cardPlacedKind[1][13]+"$i$"+midlet.gameCanvas.cardPlacedKind[2][0]+"$128$"+midlet.gameCanvas.cardPlacedKind[2][1]+"$129$"+midlet.gameCanvas.cardPlacedKind[2][2]+"$130$"+midlet.gameCanvas.cardPlacedKind[2][3]+"$131$"+midlet.gameCanvas.cardPlacedKind[2][4]+"$132$"+midlet.gameCanvas.cardPlacedKind[2][5]+"$133$"+midlet.gameCanvas.cardPlacedKind[2][6]+"$134$"+midlet.gameCanvas.cardPlacedKind[2][7]+"$135$"+midlet.gameCanvas.cardPlacedKind[2][8]+"$136$"+midlet.gameCanvas.cardPlacedKind[2][9]+"$137$"+midlet.gameCanvas.cardPlacedKind[2][10]+"$138$"+midlet.gameCanvas.cardPlacedKind[2][11]+"$139$"+midlet.gameCanvas.cardPlacedKind[2][12]+"$140$"+midlet.gameCanvas.cardPlacedKind[2][13]+"$j$"+midlet.gameCanvas.cardPlacedKind[3][0]+"$141$"+midlet.gameCanvas.cardPlacedKind[3][1]+"$142$"+midlet.gameCanvas.cardPlacedKind[3][2]+"$143$"+midlet.gameCanvas.cardPlacedKind[3][3]+"$144$"+midlet.gameCanvas.cardPlacedKind[3][4]+"$145$"+midlet.gameCanvas.cardPlacedKind[3][5]+"$146$"+midlet.gameCanvas.cardPlacedKind[3][6]+"$147$"+midlet.gameCanvas.cardPlacedKind[3][7]+"$148$"+midlet.gameCanvas.cardPlacedKind[3][8]+"$149$"+midlet.gameCanvas.cardPlacedKind[3][9]+"$150$"+midlet.gameCanvas.cardPlacedKind[3][10]+"$151$"+midlet.gameCanvas.cardPlacedKind[3][11]+"$152$"+midlet.gameCanvas.cardPlacedKind[3][12]+"$153$"+midlet.gameCanvas.cardPlacedKind[3][13]+"$k$"+midlet.gameCanvas.cardPlacedKind[4][0]+"$154$"+midlet.gameCanvas.cardPlacedKind[4][1]+"$155$"+midlet.gameCanvas.cardPlacedKind[4][2]+"$156$"+midlet.gameCanvas.cardPlacedKind[4][3]+"$157$"+midlet.gameCanvas.cardPlacedKind[4][4]+"$158$"+midlet.gameCanvas.cardPlacedKind[4][5]+"$159$"+midlet.gameCanvas.cardPlacedKind[4][6]+"$160$"+midlet.gameCanvas.cardPlacedKind[4][7]+"$161$"+midlet.gameCanvas.cardPlacedKind[4][8]+"$162$"+midlet.gameCanvas.cardPlacedKind[4][9]+"$163$"+midlet.gameCanvas.cardPlacedKind[4][10]+"$164$"+midlet.gameCanvas.cardPlacedKind[4][11]+"$165$"+midlet.gameCanvas.cardPlacedKind[4][12]+"$166$"+midlet.gameCanvas.cardPlacedKind[4][13]+"$l$"+midlet.gameCanvas.cardPlacedKind[5][0]+"$167$"+midlet.gameCanvas.cardPlacedKind[5][1]+"$168$"+midlet.gameCanvas.cardPlacedKind[5][2]+"$169$"+midlet.gameCanvas.cardPlacedKind[5][3]+"$170$"+midlet.gameCanvas.cardPlacedKind[5][4]+"$171$"+midlet.gameCanvas.cardPlacedKind[5][5]+"$172$"+midlet.gameCanvas.cardPlacedKind[5][6]+"$173$"+midlet.gameCanvas.cardPlacedKind[5][7]+"$174$"+midlet.gameCanvas.cardPlacedKind[5][8]+"$175$"+midlet.gameCanvas.cardPlacedKind[5][9]+"$176$"+midlet.gameCanvas.cardPlacedKind[5][10]+"$177$"+midlet.gameCanvas.cardPlacedKind[5][11]+"$178$"+midlet.gameCanvas.cardPlacedKind[5][12]+"$179$"+midlet.gameCanvas.cardPlacedKind[5][13]+"$m$"+midlet.gameCanvas.cardPlacedKind[6][0]+"$180$"+midlet.gameCanvas.cardPlacedKind[6][1]+"$181$"+midlet.gameCanvas.cardPlacedKind[6][2]+"$182$"+midlet.gameCanvas.cardPlacedKind[6][3]+"$183$"+midlet.gameCanvas.cardPlacedKind[6][4]+"$184$"+midlet.gameCanvas.cardPlacedKind[6][5]+"$185$"+midlet.gameCanvas.cardPlacedKind[6][6]+"$186$"+midlet.gameCanvas.cardPlacedKind[6][7];
            // Continues the same string with the last six entries of cardPlacedKind row 6, then
            // roundIndex and the seven column heights.
            midlet.saveData = midlet.saveData+"$187$"+midlet.gameCanvas.cardPlacedKind[6][8]+"$188$"+midlet.gameCanvas.cardPlacedKind[6][9]+"$189$"+midlet.gameCanvas.cardPlacedKind[6][10]+"$190$"+midlet.gameCanvas.cardPlacedKind[6][11]+"$191$"+midlet.gameCanvas.cardPlacedKind[6][12]+"$192$"+midlet.gameCanvas.cardPlacedKind[6][13]+"$n$"+midlet.gameCanvas.roundIndex+"$o$"+midlet.gameCanvas.columnHeights[0]+"$p$"+midlet.gameCanvas.columnHeights[1]+"$q$"+midlet.gameCanvas.columnHeights[2]+"$r$"+midlet.gameCanvas.columnHeights[3]+"$s$"+midlet.gameCanvas.columnHeights[4]+"$t$"+midlet.gameCanvas.columnHeights[5]+"$u$"+midlet.gameCanvas.columnHeights[6]+"$v$";
            // GameData now holds this state. The load branches in keyPressed read it back through
            // GameData.encode.
            GameData.decode(midlet.saveData);
    }
    
    /**
     * Any key release stops scrolling, whichever key started it.
     */
    public final void keyReleased(int keyCode)
    {
        scrollDirection = 0;
    }
    /**
     * Ends the MIDlet through notifyDestroyed. The callers in keyPressed save beforehand where
     * they need to.
     */
    final void exitGame()
    {
        midlet.notifyDestroyed();
    }
 
}

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks the player's name. OK enters it with the score in the top-score table and goes on to the
 * country screen; Back goes to the menu.
 */
public final class CompeteScreen extends TextBox implements CommandListener
{
    HouseOfCards_M2 midlet;
    Command okCommand = new Command("OK", Command.OK, 1);

    CompeteScreen(HouseOfCards_M2 midlet)
    {
        super("Your name", "", 12, TextField.ANY);
        this.midlet = midlet;
        addCommand(okCommand);
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        MenuScreen menu = midlet.menuScreen;
        if (command == okCommand)
        {
            int last = ScoreTable.scoreList.length - 1;
            ScoreTable.nameList[last] = getString();
            ScoreTable.scoreList[last] = midlet.gameCanvas.housesBuilt;
            // Sorted now, so that the next score entered does not overwrite this one.
            ScoreTable.sort(ScoreTable.nameList, ScoreTable.scoreList);
            menu.countryIndex = 0;
            menu.countryItemIndex = 0;
            menu.state = "setcountry";
        }
        else
        {
            menu.selectedIndex = 0;
            menu.state = "menu";
        }
        midlet.display.setCurrent(menu);
    }
}

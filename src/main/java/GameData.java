import javax.microedition.rms.RecordStore;

/**
 * The stored game: the 204 values of a save string (see MenuScreen.saveGame), kept as the one
 * record of a RecordStore so that the game outlives the MIDlet.
 */
public final class GameData
{
    static final String STORE_NAME = "HouseOfCards";

    /**
     * Takes a save string into the stored game.
     */
    public static void decode(String save)
    {
        byte[] data = save.getBytes();
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() == 0) store.addRecord(data, 0, data.length);
            else store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception caught " + e);
        }
    }

    /**
     * Gives the stored game back as a save string; with nothing stored, every value is 0.
     */
    public static String encode()
    {
        String save = null;
        try
        {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) save = new String(store.getRecord(1));
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception caught " + e);
        }
        return save != null ? save : format(new int[204]);
    }

    /**
     * Reads the values of a save string: every other field, starting with the first.
     */
    static int[] parse(String save)
    {
        int[] values = new int[204];
        int start = 0;
        for (int i = 0; i < values.length; i++)
        {
            int end = save.indexOf('$', start);
            values[i] = Integer.parseInt(save.substring(start, end));
            start = save.indexOf('$', end + 1) + 1;
        }
        return values;
    }

    /**
     * value$label$value...$v$: the labels run as numbers from 11 inside the rows of board and
     * cardPlacedKind, and as letters from a at the ends of those rows and after roundIndex and
     * each column height.
     */
    static String format(int[] values)
    {
        StringBuffer save = new StringBuffer();
        int number = 11;
        char letter = 'a';
        for (int i = 0; i < values.length; i++)
        {
            save.append(values[i]).append('$');
            if (i < 196 && i % 14 != 13) save.append(number++);
            else save.append(letter++);
            save.append('$');
        }
        return save.toString();
    }
}

/**
 * The local top scores. The last row is the spare one that a new score is written into; the Top
 * Score screen shows the others.
 */
public final class ScoreTable
{
    static String[] nameList = {"-", "-", "-", "-", "-", "-"};
    static int[] scoreList = new int[6];

    /**
     * Puts both lists in order, best score first, each name staying with its score.
     */
    static void sort(String[] names, int[] scores)
    {
        for (int i = 1; i < scores.length; i++)
        {
            for (int j = i; j > 0 && scores[j] > scores[j - 1]; j--)
            {
                int score = scores[j];
                scores[j] = scores[j - 1];
                scores[j - 1] = score;
                String name = names[j];
                names[j] = names[j - 1];
                names[j - 1] = name;
            }
        }
    }
}

/*
 * Stores one game's hits and score, serializable so it can be saved in GameData's file.
 */
import java.io.Serializable;

/**
* <p>Title: GameDataEntry</p>
* <p>Description: Keeps Track of each entries for GameData.</p>
*/
public class GameDataEntry implements Serializable, Comparable
{
    public GameDataEntry()
    {
        super();
    }

    public GameDataEntry(int hit,int score)
    {
        super();
        setTopHit(hit);
        setTopScore(score);
    }

    public void setTopHit(int hit)
    {
        topHit=hit;
    }

    public void setTopScore(int score)
    {
        topScore=score;
    }

    public int getTopHit()
    {
        return topHit;
    }

    public int getTopScore()
    {
        return topScore;
    }

    /**
     * Orders by hits, most first, and ignores the score. This entry with 3 hits against one with 7
     * gives 7-3=4, so this entry sorts after it.
     */
    public int compareTo(Object o)
    {
        GameDataEntry obj = (GameDataEntry)o;
        return obj.getTopHit()-getTopHit();
    }

    private int topHit;
    private int topScore;
}

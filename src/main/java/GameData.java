/*
 * Holds a list of GameDataEntry scores and saves or loads the whole object with Java
 * serialization. Callers add entries, sort them with Collections.sort using the entries' own
 * ordering, trim by index and open a GameDataFrame on the result.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;

/**
* <p>Title: GameData</p>
* <p>Description: Keeps Track of the list entries for the best 5 scores. Also
* handles the loading and saving of the data into *.ini</p>
*/

public class GameData implements Serializable
{
    /**
     * Raw list in which every element must be a GameDataEntry, because getData casts them and sort
     * compares them.
     */
    protected LinkedList m_List;
    protected GameDataFrame gd_frame;
    
    public GameData() throws IOException
    {
        super();
        m_List = new LinkedList();
    }

    public void writeFile(String fname) throws IOException
    {
        try (FileOutputStream out = new FileOutputStream(fname))
        {
            ObjectOutputStream s = new ObjectOutputStream(out);
            s.writeObject(this);
            s.flush();
        }
    }

    /**
     * Returns the deserialized object and leaves this one unchanged. The stream closes when the
     * try block exits.
     */
    public GameData readFile(String fname) throws ClassNotFoundException,IOException
    {
        try (FileInputStream in = new FileInputStream(fname))
        {
            ObjectInputStream s = new ObjectInputStream(in);

            return (GameData)s.readObject();
        }
    }

    public void addData(GameDataEntry Entry)
    {
        m_List.add(Entry);
    }

    public GameDataEntry getData (int index)
    {
        return (GameDataEntry)m_List.get(index);
    }

    public int sizeOf ()
    {
        return m_List.size();
    }

    public void removeData (int index)
    {
        m_List.remove(index);
    }

    public void sort()
    {
        Collections.sort(m_List);
    }

    public void printContents()
    {
        gd_frame=new GameDataFrame(this);
    }
}

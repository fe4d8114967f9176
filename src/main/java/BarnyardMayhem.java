/*
 * Runs the game's main window: an 800 by 708 frame with the play panel on top, a strip below
 * showing hits, score and seconds left, and Game and Setup menus. Start resets the counts, starts
 * a TimerThread on this frame and tells the panel to run. EndGame stops the panel, adds the result
 * to the best-score file and re-enables the menu items. Setup opens a ChangeTime window whose OK
 * button calls back into actionPerformed or keyReleased, which copy the chosen seconds into Sec.
 * Best scores live in a GameData object serialized to gamedata.ini in the working directory.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EtchedBorder;

/**
* <p>Title: Barnyard Mayhem</p>
* <p>Description: This is the main class for the Barnyard Mayhem game</p>
*/
public class BarnyardMayhem extends JFrame implements ActionListener,KeyListener,TimerTick
{
    private JPanel ScorePanel;
    private JLabel jLabel1;
    /**
     * Static, so these labels are shared by every instance and each new frame replaces them.
     */
    private static JLabel Hits;
    private JLabel jLabel2;
    private static JLabel Scores;
    private JLabel jLabel3;
    private static JLabel myTimer;
    private JMenuBar jMenuBar1;
    private JMenu GameMenu;
    private JMenuItem Start;
    private JMenuItem BestScore;
    private JSeparator jSeparator1;
    private JMenuItem Exit;
    private JMenu SetupMenu;
    private JMenuItem ChangeTime;

    private MainPanel mainPanel;

    protected int Hit=0;
    protected int Score=0;
    /**
     * Seconds left in the game. It is 90 until a time is picked in ChangeTime, and EndGame puts it
     * back to 90.
     */
    protected int Sec=90;

    /**
     * Best-score list. It is replaced on every read of gamedata.ini and is null before the first
     * one.
     */
    protected GameData g ;
    /**
     * The open time window, or null once its choice has been applied.
     */
    protected ChangeTime ct;

    protected Image go;
    protected GoText gt = null;

    public BarnyardMayhem() {
        initComponents();
        // Repeated here because inside initComponents the frame still has zero size until the last
        // setBounds. With the 800 by 708 frame, the strip lands at y 601, just below the 600-pixel
        // play panel, and is 792 wide.
        ScorePanel.setBounds(0,getHeight()-107,getWidth()-8,50);
    }

    private void initComponents() {
        ScorePanel = new JPanel();
        jLabel1 = new JLabel();
        Hits = new JLabel();
        jLabel2 = new JLabel();
        Scores = new JLabel();
        jLabel3 = new JLabel();
        myTimer = new JLabel();
        jMenuBar1 = new JMenuBar();
        GameMenu = new JMenu();
        Start = new JMenuItem();
        BestScore = new JMenuItem();
        jSeparator1 = new JSeparator();
        Exit = new JMenuItem();
        SetupMenu = new JMenu();
        ChangeTime = new JMenuItem();

        mainPanel = new MainPanel(this);
        mainPanel.setLayout(null);
        mainPanel.setBorder(new EtchedBorder( EtchedBorder.RAISED, Color.red, Color.black));

        getContentPane().add(mainPanel);
        mainPanel.setBounds(0,0,800,600);
        // Null layout, so each child keeps the bounds set on it and the resize handler must move
        // the score strip itself.
        getContentPane().setLayout(null);

        setTitle("Barnyard Mayhem");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                frameResized(evt);
            }
        });
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                formKeyPressed(evt);
            }
        });
        // Key events that reach the frame also go to the play panel, which is registered as a
        // KeyListener.
        addKeyListener(mainPanel);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        ScorePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 25, 5));
        ScorePanel.setBorder(new EtchedBorder( EtchedBorder.RAISED, Color.red, Color.black));
        ScorePanel.setMaximumSize(new Dimension(getWidth()-50,getHeight()-50));
        ScorePanel.setMinimumSize(new Dimension(getWidth()-50,getHeight()-50));
        ScorePanel.setPreferredSize(new Dimension(getWidth()-50,getHeight()-50));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel1.setLabelFor(Hits);
        jLabel1.setText("Hits: ");
        ScorePanel.add(jLabel1);

        Hits.setFont(new Font("Dialog", Font.ITALIC, 34));
        Hits.setText(Integer.toString(Hit));
        ScorePanel.add(Hits);
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel2.setLabelFor(Scores);
        jLabel2.setText("Score: ");
        ScorePanel.add(jLabel2);

        Scores.setFont(new Font("Dialog", Font.ITALIC, 34));
        Scores.setText(Integer.toString(Score));
        ScorePanel.add(Scores);
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel3.setLabelFor(myTimer);
        jLabel3.setText("Time: ");
        ScorePanel.add(jLabel3);

        myTimer.setFont(new Font("Dialog", Font.ITALIC, 34));
        myTimer.setText(Integer.toString(Sec));
        ScorePanel.add(myTimer);
        getContentPane().add(ScorePanel);
        ScorePanel.setBounds(0,getHeight()-107,getWidth()-8,50);
        
        GameMenu.setMnemonic('G');
        GameMenu.setText("Game");
        Start.setMnemonic('t');
        Start.setText("Start Game");
        Start.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                StartActionPerformed(evt);
            }
        });

        GameMenu.add(Start);

        BestScore.setMnemonic('B');
        BestScore.setText("Best Scores. . .");
        BestScore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BestScoreActionPerformed(evt);
            }
        });

        GameMenu.add(BestScore);

        GameMenu.add(jSeparator1);

        Exit.setMnemonic('x');
        Exit.setText("Exit");
        Exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ExitActionPerformed(evt);
            }
        });

        GameMenu.add(Exit);

        jMenuBar1.add(GameMenu);

        SetupMenu.setMnemonic('S');
        SetupMenu.setText("Setup");
        ChangeTime.setMnemonic('C');
        ChangeTime.setText("Change Time");
        ChangeTime.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ChangeTimeActionPerformed(evt);
            }
        });

        SetupMenu.add(ChangeTime);

        jMenuBar1.add(SetupMenu);

        setJMenuBar(jMenuBar1);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame; on a 1920 by 1080 screen its corner is at (560, 186).
        setBounds((screenSize.width-800)/2,(screenSize.height-708)/2,800,708);
    }

    final void formKeyPressed(KeyEvent evt) {
        
    }

    final void exitForm(WindowEvent evt) {
        // Ends the whole process, not just this window, even though the close operation above is
        // dispose.
        System.exit(0);
    }

    public static void main(String args[]) {
        BarnyardMayhem x = new BarnyardMayhem();
        x.setVisible(true);
    }

    public void OnGoTextTimerTick(int tick) {
        
    }

    public void actionPerformed(ActionEvent e) {
        // The source check matches the event to the OK button of the current time window.
        if (e.getSource()==ct.GetControl())
        {
            ct.hide();
            // TimeVal must run before GetResult; otherwise a fresh window returns 0.
            ct.TimeVal();
            Sec = ct.GetResult();
            myTimer.setText(Integer.toString(Sec));
            ct.dispose();
            // Cleared so that the next Change Time opens a fresh window.
            ct=null;
        }
    }

    public void keyPressed(KeyEvent e) {
        
    }

    public void keyReleased(KeyEvent e) {
        // Reached through the key listener that ChangeTime adds to its OK button. Releasing Enter
        // there applies the time just as a click does.
        if (e.getKeyChar()=='\n')
        {
            ct.hide();
            ct.TimeVal();
            Sec = ct.GetResult();
            myTimer.setText(Integer.toString(Sec));
            ct.dispose();
            ct=null;
        }
    }

    public void keyTyped(KeyEvent e) {
        
    }

    final void frameResized(ComponentEvent evt) {
        int minWidth = 500;
        
        // A frame narrower than 500 pixels snaps back to 500. The new size raises another resize
        // event, which lays out the strip through the else branch.
        if (getWidth()<minWidth)
        {
            setBounds(getX(),getY(),minWidth,getHeight());
        } else
        {
            ScorePanel.setBounds(0,getHeight()-107,getWidth()-8,50);
            // Runs the strip's FlowLayout at once so the labels re-centre in the new width.
            ScorePanel.getLayout().layoutContainer(ScorePanel);
        }
    }

    private void StartActionPerformed(ActionEvent evt) {
        // Both stay disabled for the whole game, so neither a second game nor a time change can
        // start until EndGame re-enables them.
        Start.setEnabled(false);
        ChangeTime.setEnabled(false);
        Hit=0;
        Score=0;
        Hits.setText(Integer.toString(Hit));
        Scores.setText(Integer.toString(Score));
        // The dialog is modal, so the timer and panel start only after the player dismisses it.
        JOptionPane.showMessageDialog(this,"READY?!?");

        TimerThread t = new TimerThread(this);
        t.start();
        mainPanel.runprog();
    }

    private void ChangeTimeActionPerformed(ActionEvent evt) {
        ct = new ChangeTime(this);
        ct.setVisible(true);
    }

    private void BestScoreActionPerformed(ActionEvent evt) {
        ViewBestScores();
    }

    private void ExitActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

        /**
         * Counts down one second and shows it. Nothing here checks for zero or calls EndGame.
         */
        public void decTimeAndPrint() {
        Sec--;
        myTimer.setText(Integer.toString(Sec));
    }

    public void incHitsAndPrint (){
        Hit++;
        Hits.setText(Integer.toString(Hit));
    }

    public void incScoreAndPrint (int Points) {
        Score+=Points;
        Scores.setText(Integer.toString(Score));
    }

    public void EndGame ()
    {
        mainPanel.stopprog();
        JOptionPane.showMessageDialog(null,"Game Over");
        SaveViewBestScores();
        // The time goes back to 90, whatever was picked in ChangeTime before this game.
        Sec = 90;
        myTimer.setText(Integer.toString(Sec));
        ChangeTime.setEnabled(true);
        Start.setEnabled(true);
    }

    public void createScoreFile ()
    {
        try
        {
            // Writes the current g, which at both call sites is the empty list made just before
            // the failed read. This creates gamedata.ini, and the list is then loaded back into g.
            g.writeFile("gamedata.ini");
            //read the data from the *.ini
            g = g.readFile("gamedata.ini");
        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
        }
        catch(ClassNotFoundException e)
        {
            System.out.println("ERROR: "+e);
        }
    }

    public void saveScoreFile ()
    {
        try
        {
            //save to "gamedata.ini"
            g.writeFile("gamedata.ini");
        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
        }
    }

    public void SaveViewBestScores()
    {
        try
        {
            //read the data to memory
            g = new GameData();
            // readFile returns a new object rather than filling this one, so its result must be
            // assigned to g. If it throws, g stays the empty list from the line above.
            g = g.readFile("gamedata.ini");
        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
            // A missing or unreadable file is replaced by one that holds the empty list, and the
            // finally block then works on that list.
            createScoreFile();
        }
        catch(ClassNotFoundException e)
        {
            System.out.println("ERROR: "+e);
            createScoreFile();
        }
        finally
        {
            //add to the not yet saved entries
            g.addData(new GameDataEntry (Hit,Score));
            //sort the data
            g.sort();
            //get only the top 5
            for (int i=5;i<g.sizeOf();i++) g.removeData(i);
            //save, then show the scores
            saveScoreFile();
            // Shows the list as saved, ordered with the most hits first by
            // GameDataEntry.compareTo.
            g.printContents();
        }
    }

    public void ViewBestScores()
    {
        try
        {
            g = new GameData();
            // Same load as SaveViewBestScores but read-only: nothing is added, and only a failed
            // read writes the file.
            g = g.readFile("gamedata.ini");
        }
        catch(IOException e)
        {
            System.out.println("ERROR: "+e);
            createScoreFile();
        }
        catch(ClassNotFoundException e)
        {
            System.out.println("ERROR: "+e);
            createScoreFile();
        }
        finally
        {
            g.printContents();
        }
    }
}

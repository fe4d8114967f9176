/*
 * Shows a small fixed-size window with five radio buttons for the game length, from 150 down to 30
 * seconds, and an OK button. The creator passes itself in as both the action listener and the key
 * listener of OK, so the choice flows back by callback. The listener calls TimeVal to turn the
 * selected button into seconds, then reads them with GetResult, and uses GetControl to recognise
 * the button.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
* <p>Title: ChangeTime</p>
*/
public class ChangeTime extends JFrame
{

    /**
     * Seconds chosen. It is 0 until TimeVal runs, and stays as it is when TimeVal finds no button
     * selected.
     */
    protected int m_nResult=0;
    private ButtonGroup TimeGroup;
    private JPanel jPanel1;
    private javax.swing.JRadioButton VeryEasyTime;
    private javax.swing.JRadioButton EasyTime;
    private javax.swing.JRadioButton NormalTime;
    private javax.swing.JRadioButton HardTime;
    private javax.swing.JRadioButton VeryHardTime;
    private JButton TimeOK;
    private JLabel jLabel1;
    
    /**
     * The argument is cast to both ActionListener and KeyListener, so it must implement both or
     * construction throws ClassCastException.
     */
    public ChangeTime(Object obj)
    {
        super();
        initComponents();

        if (TimeOK!=null)
        {
            TimeOK.addActionListener((ActionListener)obj);
            TimeOK.addKeyListener((KeyListener)obj);
        }
    }

    public int GetResult ()
    {
        return m_nResult;
    }

    public JButton GetControl ()
    {
        return TimeOK;
    }

    private void initComponents() {
        TimeGroup = new ButtonGroup();
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        VeryEasyTime = new javax.swing.JRadioButton();
        EasyTime = new javax.swing.JRadioButton();
        NormalTime = new javax.swing.JRadioButton();
        HardTime = new javax.swing.JRadioButton();
        VeryHardTime = new javax.swing.JRadioButton();
        TimeOK = new JButton();
        // Null layout: every child is placed by the setBounds call that follows it.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Select Your Time");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });

        jLabel1.setFont(new Font("Dialog", Font.BOLD, 18));
        jLabel1.setText("Select Your Time");
        jLabel1.setAlignmentX(Component.CENTER_ALIGNMENT);
        getContentPane().add(jLabel1);
        jLabel1.setBounds(60,10,151,24);

        jPanel1.setLayout(null);

        jPanel1.setBorder(new TitledBorder(" Time "));
        jPanel1.setMinimumSize(new Dimension(185,60));
        jPanel1.setPreferredSize(new Dimension(185,60));
        VeryEasyTime.setText("Very Easy - 150 Seconds");
        TimeGroup.add(VeryEasyTime);

        VeryEasyTime.setAlignmentX(Component.CENTER_ALIGNMENT);
        jPanel1.add(VeryEasyTime);
        VeryEasyTime.setBounds(50,30,165,24);
        EasyTime.setText("Easy - 120 Seconds");
        TimeGroup.add(EasyTime);

        EasyTime.setAlignmentX(Component.CENTER_ALIGNMENT);
        jPanel1.add(EasyTime);
        EasyTime.setBounds(50,50,136,24);
        // Preselected, and the five buttons share TimeGroup, so exactly one stays selected and
        // TimeVal yields 90 if the player changes nothing.
        NormalTime.setSelected(true);
        NormalTime.setText("Normal - 90 Seconds");
        TimeGroup.add(NormalTime);
        
        NormalTime.setAlignmentX(Component.CENTER_ALIGNMENT);
        jPanel1.add(NormalTime);
        NormalTime.setBounds(50,70,143,24);
        HardTime.setText("Hard - 60 Seconds");
        TimeGroup.add(HardTime);
        
        HardTime.setAlignmentX(Component.CENTER_ALIGNMENT);
        jPanel1.add(HardTime);
        HardTime.setBounds(50,90,129,24);
        VeryHardTime.setText("Very Hard - 30 Seconds");
        TimeGroup.add(VeryHardTime);
        
        VeryHardTime.setAlignmentX(Component.CENTER_ALIGNMENT);
        jPanel1.add(VeryHardTime);
        VeryHardTime.setBounds(50,110,158,24);
        getContentPane().add(jPanel1);
        jPanel1.setBounds(10,40,250,160);
        TimeOK.setText("OK");
        
        getContentPane().add(TimeOK);
        TimeOK.setBounds(110,210,51,26);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 276 by 276 window; on a 1920 by 1080 screen its corner is at (822, 402).
        setBounds((screenSize.width-276)/2,(screenSize.height-276)/2,276,276);
    }

    /**
     * Closing this dialog through the title bar closes only the dialog; the time stays as it was.
     */
    final void exitForm(WindowEvent evt) {
        dispose();
    }

    public void TimeVal()
    {
        // Checks the buttons from longest to shortest time and stores the seconds of the first
        // selected one. The button text is never parsed, so a label and its value must be changed
        // together.
        if (VeryEasyTime.isSelected()) 
            m_nResult = 150;
        else if (EasyTime.isSelected())
            m_nResult = 120;
        else if (NormalTime.isSelected())
            m_nResult = 90;
        else if (HardTime.isSelected())
            m_nResult = 60;
        else if (VeryHardTime.isSelected())
            m_nResult = 30;
        else
            System.out.println("Error: Time");
        System.out.println("Result: "+m_nResult);
    }
}

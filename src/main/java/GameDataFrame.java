/*
 * Builds a fixed-size 300x200 window that lists one line per entry in the given GameData, showing
 * its rank, top hits and top score, above an OK button. The constructor hands all work to
 * initcomponents, which creates the button and labels, stacks them vertically, centres the frame
 * on screen and shows it. The frame is its own action and key listener, so clicking OK or
 * releasing Enter while the button has focus disposes the window.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/*
   Window listing the best scores.
*/

public class GameDataFrame extends JFrame implements ActionListener, KeyListener
{
   /**
    * The frame registers itself as both the action and the key listener of this button.
    */
   protected JButton ok_btn;
   /**
    * Holds one label per GameData entry, sized from data.sizeOf() when the frame is built.
    */
   protected JLabel[] l;
   protected JLabel header;

   /** Creates new form  */
   public GameDataFrame( GameData data )
   {
      //---------------------------------------
      // Create window/initialize components
      //---------------------------------------  

      initcomponents(data);
   
   }  // constructor()

   /** This method is called from within the constructor to
    * initialize the form.
    */
   protected void initcomponents( GameData data ) 
   {
      //---------------------------------------
      // Title
      //--------------------------------------- 
      setTitle("Best Scores");
	
      //---------------------------------------
      // Create/configure button
      //---------------------------------------
      ok_btn = new JButton("OK");
      ok_btn.setAlignmentX(JButton.CENTER_ALIGNMENT);
      ok_btn.addActionListener( this );
      // Lets releasing Enter close the window while the button has keyboard focus, handled in
      // keyReleased.
      ok_btn.addKeyListener(this);
	
      //---------------------------------------
      // Create labels
      //---------------------------------------

      l = new JLabel[data.sizeOf()];
      // Labels start empty and get their text in the layout loop below.
      for (int i=0; i < l.length; ++i)
         l[i] = new JLabel("");
   
      header = new JLabel();
      header.setText("Best Scores");
      header.setFont( new Font("Arial", Font.BOLD, 18 ) );
      header.setVisible(true);
      header.setAlignmentX(JLabel.CENTER_ALIGNMENT);
   
      //---------------------------------------
      // Set up main frame layout
      //---------------------------------------
    
      //-----------
	    // Main frame
	   //-----------
      getContentPane().setLayout(new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ));
   
      getContentPane().add( header );

      // This bound must equal l.length, so the data's size must not change between the two calls.
      for (int i=0; i < data.sizeOf(); ++i)
      {
         GameDataEntry entry = data.getData(i);

         // Ranks are 1-based: an entry at index 0 with top hit 3 and top score 300 shows "1:
         // Hits: 3  Score: 300".
         l[i].setText( ""+(i+1) + ":  Hits: " +  entry.getTopHit() + "  Score: " + entry.getTopScore() );
         l[i].setVisible(true);
         l[i].setAlignmentX(JLabel.CENTER_ALIGNMENT);
			
         getContentPane().add( l[i] );
      }
   
      //-----------
      // OK button
      //-----------
      getContentPane().add(Box.createRigidArea(new Dimension(0,20)));

      getContentPane().add( ok_btn );
        
      //---------------------------------------
      // Display     
      //---------------------------------------
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centres the window using the same 300x200 passed to setSize; on a 1920x1080 screen it
      // lands at (810, 440).
      setLocation((screenSize.width - 300) / 2, (screenSize.height - 200) / 2);
      setSize(300,200);       
      setResizable(false);
      // Shown last so the window appears with all components already added.
      setVisible(true); 
     
   }

   //---------------------------------------------------------
   // all handled events go here
   //---------------------------------------------------------
   public void actionPerformed( ActionEvent e )
   {
      if( e.getSource() == ok_btn )
         dispose();
   }

   public void keyPressed(KeyEvent e)
   {

   }

   public void keyReleased(KeyEvent e)
   {
      // Only the Enter key closes the window, and only on release.
      if( e.getKeyChar() == '\n' )
      {
         dispose();
      }
   }

   public void keyTyped(KeyEvent e)
   {

   }    
      
}

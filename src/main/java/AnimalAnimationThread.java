/*
 * Moves one sprite on its own thread at a steady frame rate until the tractor sprite hits it. Each
 * pass checks the sprite against six other sprites and the fence polygon. On a hit it puts the
 * sprite back at its previous position and reverses its motion. It then advances the sprite and
 * asks the window to repaint. A tractor hit ends the loop and hands the sprite's index to the
 * window's restartDeadAnimal.
 */
import java.awt.Point;
import java.awt.Polygon;

public class AnimalAnimationThread extends Thread
                                    {
                                    /**
                                     * Volatile so that a false written by another thread is seen
                                     * by the loop in run. It stays false until run begins.
                                     */
                                    public volatile boolean m_bRunning;
                                    private Sprite mySprite1;
                                    private int animationDelay;
                                    private MainPanel myWindow;
                                    private int i=0;
                                    private Sprite []aSprite = new Sprite[6];
                                    /**
                                     * Position before the latest updatePosition call. A collision
                                     * or a fence exit puts the sprite back here.
                                     */
                                    private Point lastPoint = new Point();
                                    private int stillStuck;
                                    private int whichSprite;
                                    private Polygon plyFence = new Polygon();
                                    private Sprite tractor;

  public AnimalAnimationThread (Sprite Spritein, int animDelay, 
                                            MainPanel mywindow, Sprite []aSpritein,
                                            Polygon pgFence, Sprite Tractor)
                   {
                   mySprite1 = Spritein;
                   animationDelay = animDelay;
                   myWindow = mywindow;
                   // The passed array replaces the one allocated at the field, and run reads
                   // indices 0 to 5, so it needs at least six entries.
                   aSprite = aSpritein;
                   lastPoint.setLocation(mySprite1.getSpaceOccupied().x, 
                                         mySprite1.getSpaceOccupied().y);
                   stillStuck = 0;
                   whichSprite = -1;
                   plyFence = pgFence;
                   tractor = Tractor;
                   m_bRunning = false;
                   }

  public void run()
    {
    m_bRunning = true;
    long time = System.currentTimeMillis();

  while (m_bRunning) 
      {
      // check sprite1 against each of the others to see if 
      // it has collided with any of them
      for (int i=0; i<6; i++)
        {
        if(mySprite1.testCollision(aSprite[i]))
          {
          mySprite1.setSpaceOccupied(lastPoint);
          // Reverses both components, e.g. a vector (3,-2) becomes (-3,2), so the next update
          // moves the sprite away from what it hit.
          mySprite1.setMotionVector(
            new Point(-mySprite1.getMotionVector().x,
                            -mySprite1.getMotionVector().y));
          ++stillStuck;
          }
        else
          {
          stillStuck = 0;
          whichSprite = -1;
          }
        }
      // The whole rectangle of the sprite is tested against the fence, so no part of it crosses
      // the fence line.
      if (!(plyFence.contains(mySprite1.getSpaceOccupied())))
        {
        mySprite1.setSpaceOccupied(lastPoint);
        mySprite1.setMotionVector(
            new Point(-mySprite1.getMotionVector().x, -mySprite1.getMotionVector().y));
        }
      if (tractor.testCollision(mySprite1))
        {
        // The rest of this pass still runs, so the sprite moves, repaints and sleeps once more
        // before the loop exits.
        m_bRunning = false;
        myWindow.restartDeadAnimal(mySprite1.myindex);
        }
      lastPoint.setLocation(mySprite1.getSpaceOccupied().x, mySprite1.getSpaceOccupied().y);
      mySprite1.updatePosition();
      myWindow.repaint();
      try {
          time += animationDelay;
          // Deadlines build on the start time, not the current time. With delay 40 starting at
          // 1000, a pass ending at 1015 sleeps 25 until 1040, and a pass that ends late sleeps 0.
          Thread.sleep(Math.max(0,time - System.currentTimeMillis()));
          }
      catch(InterruptedException e) 
          {
          // An interrupt is only printed and the loop goes on; only clearing m_bRunning stops it.
          System.out.println(e);
          }
      
      }
    }
}

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Random;

import javax.swing.JPanel;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

public class MainPanel extends JPanel implements KeyListener {
    //xmove and ymove for the coordinates of the tractor
    int xMove = 100, yMove = 300;
    /**
     * Shared audio player; each hit starts a new stream on it.
     */
    AudioPlayer p = AudioPlayer.player;
    //array for x of every line in the polygon
    int[] myXPoints = {19, 19, 58, 99, 107, 685, 778, 778, 639, 639, 170, 170};
    //array for y of every line in the polygon
    int[] myYPoints = {481, 118, 102, 54, 20, 20, 114, 471, 520, 580, 580, 481};
    //create that polygon
    private Polygon pgFence = new Polygon(myXPoints, myYPoints, myXPoints.length);
    private Image offScreenImage;
    private Image backGroundImage;
    private MediaTracker mediaTracker;
    /**
     * Slot i of animal, arrSprite, gifImages and gifDeath all belong to the same animal; the 6
     * must stay equal across them.
     */
    private AnimalAnimationThread[] animal=new AnimalAnimationThread[6];
    public Sprite[] arrSprite = new Sprite[6];
    private Image[] gifImages = new Image[6];
    private Image[] gifTractor = new Image[4];
    private Image[] gifDeath = new Image[6];
    private Graphics offScreenGraphicsCtx;
    /**
     * Frame delay in milliseconds passed to each animation thread; 83 ms is about 12 frames per
     * second.
     */
    private int animationDelay = 83;
    private Sprite tractorSprite;
    private BarnyardMayhem myframe;
    Random rand = new Random();

    /**
     * Create a new sprite
     * @param pt Where to start drawing it defined by a point
     * @param index index pointing to images stored in array
     * @return the new animal sprite.
     */
    private Sprite makeAnimalSprite(Point pt, int index) {
        //create a new sprite
        return new Sprite(index, this, pgFence, gifImages[index], pt,
                new Point(((int) (Math.random() * 14)) - 7, ((int) (Math.random() * 14)) - 7));
    }

    /**
     * Create a new sprite
     * @param pt Where to start drawing it defined by a point
     * @param index index pointing to images stored in array
     * @return the new tractor sprite.
     */
    private Sprite makeTractorSprite(Point pt, int index) {
        //create a new sprite for the tractor
        return new Sprite(index, this, pgFence, gifTractor[index], pt, new Point(0, 0));
    }

    /**
     * Constructor for JPanel
     * @param mainFrame the BarnyardMayhem object created in main
     */
    public MainPanel(BarnyardMayhem mainFrame) {
        myframe = mainFrame;
        // Runs before any image is loaded, so initcomponents must not use the images or sprites.
        initcomponents();
        //new mediatracker object
        mediaTracker = new MediaTracker(this);
        //get the background image and init it to mediatracker
        backGroundImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource("backdrop.jpg"));
        mediaTracker.addImage(backGroundImage, 0);
        //set each image in the gifImages array with its index in mediatracker
        gifImages[0] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("cow_anim2.gif"));
        mediaTracker.addImage(gifImages[0], 1);
        gifImages[1] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("chicken_anim.gif"));
        mediaTracker.addImage(gifImages[1], 2);
        gifImages[2] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("chicken_anim.gif"));
        mediaTracker.addImage(gifImages[2], 3);
        gifImages[3] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("chicken_anim.gif"));
        mediaTracker.addImage(gifImages[3], 4);
        gifImages[4] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("chicken_anim.gif"));
        mediaTracker.addImage(gifImages[4], 5);
        gifImages[5] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("chicken_anim.gif"));
        mediaTracker.addImage(gifImages[5], 6);
        //tractor image loads into array
        gifTractor[0] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("tractor_north_anim2.gif"));
        mediaTracker.addImage(gifTractor[0], 7);
        gifTractor[1] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("tractor_south_anim2.gif"));
        mediaTracker.addImage(gifTractor[1], 8);
        gifTractor[2] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("tractor_east_anim2.gif"));
        mediaTracker.addImage(gifTractor[2], 9);
        gifTractor[3] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("tractor_west_anim2.gif"));
        mediaTracker.addImage(gifTractor[3], 10);
        //load dead images into array
        gifDeath[0] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadcow.gif"));
        mediaTracker.addImage(gifDeath[0], 11);
        gifDeath[1] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadchicken.gif"));
        mediaTracker.addImage(gifDeath[1], 12);
        gifDeath[2] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadchicken.gif"));
        mediaTracker.addImage(gifDeath[2], 13);
        gifDeath[3] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadchicken.gif"));
        mediaTracker.addImage(gifDeath[3], 14);
        gifDeath[4] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadchicken.gif"));
        mediaTracker.addImage(gifDeath[4], 15);
        gifDeath[5] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("deadchicken.gif"));
        mediaTracker.addImage(gifDeath[5], 16);
        try {
            // Blocks until every image is loaded so sprite sizes are known before the collision
            // checks below.
            mediaTracker.waitForAll();
        } catch (InterruptedException e) {
            System.out.println(e);
        }
        // Spawn points fall in x 150..649 and y 50..399, inside the fence outline.
        for (int i = 0; i < 6; i++) {
            //makes temporary boolean for testCollision
            boolean testme = false;
            arrSprite[i] = makeAnimalSprite(new Point((int) Math.abs((Math.random() * 500) + 150),
                    (int) Math.abs((Math.random() * 350) + 50)), i);
            //checks to see if the rectangles collide (animal hitting animal)
            do {
                for (int j = 0; j < i; j++) {
                    if (arrSprite[i].testCollision(arrSprite[j])) {
                        //if collide make new spot for animal
                        arrSprite[i] = makeAnimalSprite(new Point((int) Math.abs((Math.random() * 500) + 150),
                                (int) Math.abs((Math.random() * 350) + 50)), i);
                        testme = true;
                        break;
                    } else
                        testme = false;
                }
            } while (testme);
        }
        //new tractor image
        tractorSprite = makeTractorSprite(new Point(xMove - 32, yMove - 50), 0);
    }

    /**
     * Empty; there are no extra components to set up
     */
    public void initcomponents() {
    }

    /**
     * Draws background, animals, and the tractor
     * @param g, new graphics object g
     * @return nothing.
     */
    public void update(Graphics g) {
        // The back buffer is made once at the first paint, at the panel size then; later resizes
        // keep the old buffer.
        if (offScreenGraphicsCtx == null) {
            offScreenImage = createImage(getSize().width, getSize().height);
            offScreenGraphicsCtx = offScreenImage.getGraphics();
        }
        offScreenGraphicsCtx.drawImage(backGroundImage, 0, 0, this);
        //draw all the animals
        for (int i = 0; i < 6; i++) {
            arrSprite[i].drawSpriteImage(offScreenGraphicsCtx);
        }
        tractorSprite.drawSpriteImage(offScreenGraphicsCtx);
        // Small dot marking the tractor reference point (xMove, yMove).
        offScreenGraphicsCtx.fillOval(xMove,yMove,3,3);
        if (offScreenImage != null) {
            g.drawImage(offScreenImage, 0, 0, this);
        }
    }

    /**
     * Calls update
     * @param g, new graphics g
     * @return nothing.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Starts the program/threads for animation
     * @param nothing
     * @return nothing.
     */
    public void runprog(){
            for (int i = 0; i < 6; i++) {
                // Every thread gets the shared sprite array and the tractor so it can test hits
                // against them.
                animal[i] = new AnimalAnimationThread(arrSprite[i],animationDelay,this,arrSprite,pgFence,tractorSprite);
                animal[i].start();
            }
    }

    /**
     * stops the program from running
     * @param nothing
     * @return nothing.
     */
    public void stopprog(){
        for (int i = 0; i < 6; i++) {
            // Only clears the flags; threads end at their next loop check and are not joined.
            animal[i].m_bRunning = false;
        }
    }

    /**
     * Handles an animal run over by the tractor and respawns it
     * @param number animal that was hit
     * @return nothing.
     */
    public void restartDeadAnimal(int number){
        //adds to hit and add to score
        Hit();
        Score(100);
        //change image to dead
        arrSprite[number].ChangeImage(gifDeath[number]);
        //play sound chosen
        try{
            AudioStream as = new AudioStream(getClass().getResourceAsStream("jelly.wav"));
            p.start(as);
        }catch( IOException e )
        {
            e.printStackTrace();
        }
        //pause the calling thread for five seconds
        try
        {
            // sleep is static, so this pauses the caller (the thread that detected the hit), not
            // necessarily animal[number].
            animal[number].sleep(5000);
        }
        catch( InterruptedException e ){
        }
        //get rid of dead chicken/cow
        //recreate a new one in different spot
        boolean testme = false;
        arrSprite[number] = makeAnimalSprite(new Point((int) Math.abs((Math.random() * 500) + 150),
                (int) Math.abs((Math.random() * 350) + 50)), number);
        do {
            // Checks against all other slots, unlike the constructor loop, which only checks
            // earlier ones.
            for (int j = 0; j < arrSprite.length; j++) {
            	if(j!=number){
                if (arrSprite[number].testCollision(arrSprite[j])) {
                    arrSprite[number] = makeAnimalSprite(new Point((int) Math.abs((Math.random() * 500) + 150),
                            (int) Math.abs((Math.random() * 350) + 50)), number);
                    testme = true;
                    break;
                } else
                    testme = false;
            }
            }
        } while (testme);
        //restart the animation
        animal[number] = new AnimalAnimationThread(arrSprite[number],animationDelay,this,arrSprite,pgFence,tractorSprite);
        animal[number].start();
    }

    /**
     * When a key is pressed this method determines what to do
     * @param e KeyEvent e
     * @return nothing.
     */
    public void keyPressed( KeyEvent e ) {
        int key = e.getKeyCode();
        //KeyEvent tells which key was pressed
        if (key == KeyEvent.VK_RIGHT) {
            // Step of 2 pixels per key event; no fence check is made here.
            xMove+=2;
            tractorSprite.ChangeImage(gifTractor[2]);
            // Each direction uses its own offset from (xMove, yMove) to place the matching image;
            // change them together with the images.
            tractorSprite.setSpaceOccupied(new Point(xMove-71,yMove-36));
        }
        else if (key == KeyEvent.VK_LEFT) {
            xMove-=2;
            tractorSprite.ChangeImage(gifTractor[3]);
            tractorSprite.setSpaceOccupied(new Point(xMove-45,yMove-36));
        }
        else if (key == KeyEvent.VK_UP) {
            yMove-=2;
            tractorSprite.ChangeImage(gifTractor[0]);
            tractorSprite.setSpaceOccupied(new Point(xMove-32,yMove-50));
        }
        else if (key == KeyEvent.VK_DOWN) {
            yMove+=2;
            tractorSprite.ChangeImage(gifTractor[1]);
            tractorSprite.setSpaceOccupied(new Point(xMove-32,yMove-75));
        }
    }
    public void keyReleased( KeyEvent e ){}
    public void keyTyped( KeyEvent e ){}
    /**
     * Add to the Hits
     * @param nothing
     * @return nothing.
     */
    public void Hit(){
        myframe.incHitsAndPrint();
    }
    /**
     * Add to score
     * @param number points to add
     * @return nothing.
     */
    public void Score(int number){myframe.incScoreAndPrint(number);}
}

/*
 * Plays the game through its window and panel: starting resets hits, score and clock and sets the
 * animals moving, arrow keys steer the tractor, running over an animal scores and later puts a
 * fresh one in its slot, animals bounce off each other and the fence, and new animals are placed
 * clear of the others. Each test gets its own game, and the clock and animal threads are stopped
 * after it so that they leave the next test alone.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class GamePlayTest
{
    /**
     * JUnit Jupiter builds a new instance for each test, so every test starts from a newly built
     * game and panel.
     */
    private BarnyardMayhem game = new BarnyardMayhem();
    private MainPanel panel = TestSupport.panelOf(game);

    @AfterEach
    public void stop() throws InterruptedException
    {
        // Threads are stopped before the window goes, so none keeps moving sprites of a disposed
        // panel.
        TestSupport.stopGame();
        game.dispose();
    }

    private void press(int key)
    {
        // Component.dispatchEvent runs the key listeners on the calling thread, so the tractor has
        // moved when press returns.
        game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
                KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * Drives the tractor out of the fence, where no animal runs into it.
     */
    private void driveTractorOut()
    {
        // At 2 pixels a key, 100 presses carry the reference point 200 pixels to the left.
        for (int i = 0; i < 100; i++)
            press(KeyEvent.VK_LEFT);
    }

    private static void assertApart(Sprite[] sprites)
    {
        // Each unordered pair is checked once, since j stays below i.
        for (int i = 0; i < sprites.length; i++)
            for (int j = 0; j < i; j++)
                assertFalse(sprites[i].testCollision(sprites[j]), "animals " + j + " and " + i + " overlap");
    }

    @Test
    public void startGameRunsTheClockAndTheAnimalsFromZero() throws Exception
    {
        game.setVisible(true);
        // as an earlier game left them
        game.incHitsAndPrint();
        game.incScoreAndPrint(100);
        driveTractorOut();

        TestSupport.startGame(game);

        // After the start the score bar is back to zero and 90 although the last game left a hit
        // and 100 points.
        assertEquals(List.of("Hits: ", "0", "Score: ", "0", "Time: ", "90"), TestSupport.scoreBar(game));
        assertEquals(0, game.Hit + game.Score);
        List<Set<Point>> seen = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            seen.add(new HashSet<>());
        // 25 samples 20 milliseconds apart, about half a second; an animal whose motion is (0, 0)
        // may keep one place.
        for (int t = 0; t < 25; t++, Thread.sleep(20))
            for (int i = 0; i < 6; i++)
                seen.get(i).add(panel.arrSprite[i].getSpaceOccupied().getLocation());
        for (int i = 0; i < 6; i++)
            assertTrue(seen.get(i).size() > 1 || panel.arrSprite[i].getMotionVector().equals(new Point(0, 0)),
                    "animal " + i + " stands still");
        // The time label must fall from 90 to 88 within three seconds.
        assertTrue(TestSupport.waitFor(() -> TestSupport.scoreBar(game).get(5).equals("88"), 3000), "clock " + TestSupport.scoreBar(game));
        // While a game runs, Start Game and Change Time stay disabled.
        assertFalse(TestSupport.menuItem(game, "Start Game").isEnabled());
        assertFalse(TestSupport.menuItem(game, "Change Time").isEnabled());
    }

    @Test
    public void arrowKeysTurnAndMoveTheTractor() throws Exception
    {
        game.setVisible(true);
        // tractorSprite is a private field, so it is read by reflection.
        Sprite tractor = (Sprite) TestSupport.field(panel, "tractorSprite");
        // from the reference point (100, 300), 2 pixels a key, each direction with its own image
        int[][] keysAndPlaces = {
            {KeyEvent.VK_RIGHT, 102 - 71, 300 - 36, 100, 72},
            {KeyEvent.VK_LEFT, 100 - 45, 300 - 36, 100, 72},
            {KeyEvent.VK_UP, 100 - 32, 298 - 50, 64, 100},
            {KeyEvent.VK_DOWN, 100 - 32, 300 - 75, 64, 100},
        };
        // Each row is key, then expected x, y, width and height; presses add up, so RIGHT moves
        // the point to (102, 300) and puts the 100 by 72 image at (31, 264), then LEFT brings it
        // back to (100, 300), at (55, 264).
        for (int[] k : keysAndPlaces)
        {
            press(k[0]);
            assertEquals(new Rectangle(k[1], k[2], k[3], k[4]), tractor.getSpaceOccupied());
        }
    }

    @Test
    public void runningAnAnimalOverScoresAndBringsItBackElsewhere() throws Exception
    {
        game.setVisible(true);
        // the cow partly under the tractor, which stands at (68, 250) to (132, 350)
        Sprite cow = panel.arrSprite[0];
        // The cow's 64 by 48 image then spans x 100 to 164 and y 330 to 378, overlapping the
        // tractor in x 100 to 132 and y 330 to 350.
        cow.setSpaceOccupied(new Point(100, 330));
        // the chickens far from the tractor, so that the cow is the only hit
        for (int i = 1; i < 6; i++)
            panel.arrSprite[i].setSpaceOccupied(new Point(400 + 40 * i, 100));

        TestSupport.startGame(game);

        // The message names the colour at the middle of the cow's image as the dead image.
        assertTrue(TestSupport.waitFor(() -> TestSupport.colourOf(cow) == 0xbebebe, 2000), "dead image");
        // Moving the tractor away keeps the later checks to this single hit.
        driveTractorOut();
        // Items 1 and 3 of the score bar are hits and score: one hit is worth 100.
        assertEquals(List.of("1", "100"), List.of(TestSupport.scoreBar(game).get(1), TestSupport.scoreBar(game).get(3)));
        // A new Sprite object takes slot 0, so the wait compares references; it allows seven
        // seconds, over the five the dead cow lies there.
        assertTrue(TestSupport.waitFor(() -> panel.arrSprite[0] != cow, 7000));
        assertEquals(0xffffff, TestSupport.colourOf(panel.arrSprite[0]));
        // The panel keeps one thread per animal slot in a private array.
        AnimalAnimationThread[] animals = (AnimalAnimationThread[]) TestSupport.field(panel, "animal");
        // the new thread sets its flag once it runs
        assertTrue(TestSupport.waitFor(() -> animals[0].isAlive() && animals[0].m_bRunning, 2000), "the cow moves again");
    }

    @Test
    public void animalsBounceOffEachOtherAndTheFence() throws Exception
    {
        Sprite[] sprites = panel.arrSprite;
        // Each row is x, y and motion; chicken 1's right edge at 332 moves 5 a step towards
        // chicken 2 at 345 and meets it on the third step.
        int[][] placesAndMotions = {
            {500, 100, 0, 0},
            // a chicken running into one that stands still
            {300, 300, 5, 0}, {345, 300, 0, 0},
            // 6 pixels from the fence's left side, at x 19
            {25, 200, -5, 0},
            {600, 200, 0, 0}, {650, 200, 0, 0},
        };
        for (int i = 0; i < 6; i++)
        {
            sprites[i].setSpaceOccupied(new Point(placesAndMotions[i][0], placesAndMotions[i][1]));
            sprites[i].setMotionVector(new Point(placesAndMotions[i][2], placesAndMotions[i][3]));
        }
        // The animals run for about a second without a game being started, so no clock or tractor
        // takes part.
        panel.runprog();
        Thread.sleep(1000);
        panel.stopprog();

        assertTrue(sprites[1].getMotionVector().x < 0 && sprites[1].getSpaceOccupied().x < 290, "running chicken");
        // Chicken 2 has no motion, so it must not be pushed by the one that hits it.
        assertEquals(new Point(345, 300), sprites[2].getSpaceOccupied().getLocation());
        // Moving 5 a step from x 25, chicken 3 reaches the fence at 19 within two steps, and must
        // have turned right and be past x 40 after the second.
        assertTrue(sprites[3].getMotionVector().x > 0 && sprites[3].getSpaceOccupied().x > 40, "chicken at the fence");
    }

    @Test
    public void animalsArePlacedApartAtTheStartAndAfterARespawn() throws Exception
    {
        // One hundred newly built panels, each of whose animals must lie apart.
        for (int n = 0; n < 100; n++)
            assertApart(new MainPanel(game).arrSprite);

        // Two huge animals leave free only the places from (640, 390) to (649, 399) for the cow.
        Sprite[] sprites = panel.arrSprite;
        // Chicken 1 covers rows 0 to 389 over the whole width and chicken 2 columns 0 to 639 from
        // row 390, so the cow can only go at x 640 or more and y 390 or more.
        sprites[1].ChangeImage(new BufferedImage(800, 390, BufferedImage.TYPE_INT_RGB));
        sprites[1].setSpaceOccupied(new Point(0, 0));
        sprites[2].ChangeImage(new BufferedImage(640, 210, BufferedImage.TYPE_INT_RGB));
        sprites[2].setSpaceOccupied(new Point(0, 390));
        // Chickens 3 to 5 lie inside chicken 1's area, so they take no free place away.
        for (int i = 3; i < 6; i++)
            sprites[i].setSpaceOccupied(new Point(40 * i, 0));
        // The new cow's thread moves it once, then waits: where it was placed stays known.
        java.lang.reflect.Field delay = MainPanel.class.getDeclaredField("animationDelay");
        delay.setAccessible(true);
        // With that delay the cow's thread sleeps so long after its first step that its place
        // stays fixed for the checks.
        delay.setInt(panel, Integer.MAX_VALUE);
        // an interrupt cuts the five seconds that the dead cow lies there
        Thread.currentThread().interrupt();
        // The dead-animal restart runs on the test thread, where the interrupt flag set just
        // before cuts short its wait.
        panel.restartDeadAnimal(0);

        AnimalAnimationThread cowThread = ((AnimalAnimationThread[]) TestSupport.field(panel, "animal"))[0];
        // TIMED_WAITING shows the new thread has taken its step and is in its long sleep.
        assertTrue(TestSupport.waitFor(() -> cowThread.getState() == Thread.State.TIMED_WAITING, 2000));
        Rectangle placed = new Rectangle(sprites[0].getSpaceOccupied());
        // Taking away one motion step gives the place where the cow was put before its thread
        // moved it.
        placed.translate(-sprites[0].getMotionVector().x, -sprites[0].getMotionVector().y);
        for (int i = 1; i < 6; i++)
            assertFalse(placed.intersects(sprites[i].getSpaceOccupied()), "respawned on animal " + i);
        // Clearing the flag and then interrupting the long sleep lets the thread end instead of
        // waiting on.
        cowThread.m_bRunning = false;
        cowThread.interrupt();
    }
}

/*
 * Checks the end of a game, the Best Scores window and its saved list, and the Change Time dialog,
 * using the menus, buttons and keys a player would. Every test starts with no gamedata.ini and the
 * game window showing, and ends by stopping the game's threads and disposing every open window.
 * Saved lists are written and read with GameData directly, to set up the file and check it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/, where the tests' gamedata.ini is kept.
 */
public class ScoresAndTimeTest
{
    /**
     * A relative path, so it resolves against the directory the tests run in.
     */
    private static final Path SCORES = Paths.get("gamedata.ini");
    private BarnyardMayhem game = new BarnyardMayhem();

    @BeforeEach
    public void noScoresYet() throws Exception
    {
        Files.deleteIfExists(SCORES);
        game.setVisible(true);
    }

    @AfterEach
    public void stop() throws Exception
    {
        TestSupport.stopGame();
        // Window.getWindows also returns dialogs and Best Scores windows a test left open.
        for (Window w : Window.getWindows())
            w.dispose();
    }

    private void click(AbstractButton button) throws Exception
    {
        // The click runs on the event dispatch thread, and the test waits until its handlers
        // return.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private static void pressEnter(AbstractButton button) throws Exception
    {
        // Only a key release of Enter is sent; the tests expect it to act on the OK button as a
        // click does.
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    }

    /**
     * The rows of the Best Scores window, its header first.
     */
    private static List<String> bestScoresShown() throws InterruptedException
    {
        // The window may show up after the call that opens it returns, so this polls for up to
        // five seconds.
        assertTrue(TestSupport.waitFor(() -> TestSupport.window("Best Scores") != null, 5000), "no Best Scores");
        return TestSupport.labelsOf(((JFrame) TestSupport.window("Best Scores")).getContentPane());
    }

    private static List<String> saved() throws Exception
    {
        GameData data = new GameData().readFile(SCORES.toString());
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < data.sizeOf(); i++)
            entries.add(data.getData(i).getTopHit() + " " + data.getData(i).getTopScore());
        return entries;
    }

    private static void save(int... hits) throws Exception
    {
        GameData data = new GameData();
        // Each entry's score is 100 times its hits, so save(7, 3) stores "7 700" and "3 300".
        for (int h : hits)
            data.addData(new GameDataEntry(h, 100 * h));
        data.writeFile(SCORES.toString());
    }

    @Test
    public void endOfGameStopsTheAnimalsAndKeepsTheResult() throws Exception
    {
        // A two-second clock ends the game soon after it starts.
        game.Sec = 2;
        TestSupport.startGame(game);
        // startGame answers READY?!?, so this thread answers the Game Over message that follows.
        Thread gameOver = TestSupport.answerMessage();
        gameOver.join(10000);

        // Hits and score depend on which animals ran into the tractor, so the expected row is
        // built from the game's own values.
        String result = game.Hit + " " + game.Score;
        // With no file before, the list holds a single row for this game, numbered 1.
        assertEquals(List.of("Best Scores", "1:  Hits: " + game.Hit + "  Score: " + game.Score), bestScoresShown());
        assertEquals(List.of(result), saved());
        for (AnimalAnimationThread animal : (AnimalAnimationThread[]) TestSupport.field(TestSupport.panelOf(game), "animal"))
            assertFalse(animal.m_bRunning);
        // EndGame shows the list before it sets the clock back and enables the menu items.
        assertTrue(TestSupport.waitFor(() -> TestSupport.menuItem(game, "Start Game").isEnabled(), 5000));
        // The time label shows 90 again, not the two seconds this game ran with.
        assertEquals("90", TestSupport.scoreBar(game).get(5));
        assertTrue(TestSupport.menuItem(game, "Change Time").isEnabled());
    }

    @Test
    public void bestScoresShowsTheSavedListAndClosesOnOkOrEnter() throws Exception
    {
        click(TestSupport.menuItem(game, "Best Scores. . ."));
        // Without a saved file the window shows only its header.
        assertEquals(List.of("Best Scores"), bestScoresShown());
        assertEquals(List.of(), saved());
        click(TestSupport.button(TestSupport.window("Best Scores"), "OK"));
        assertEquals(null, TestSupport.window("Best Scores"));

        save(7, 3);
        click(TestSupport.menuItem(game, "Best Scores. . ."));
        // Rows are numbered from 1 and keep the saved order.
        assertEquals(List.of("Best Scores", "1:  Hits: 7  Score: 700", "2:  Hits: 3  Score: 300"), bestScoresShown());
        pressEnter(TestSupport.button(TestSupport.window("Best Scores"), "OK"));
        assertEquals(null, TestSupport.window("Best Scores"));
    }

    @Test
    public void savingKeepsTheFiveMostHitsAndAnUnreadableFileStartsAnew() throws Exception
    {
        // Adding a game with 6 hits to these five gives 9, 7, 6, 5, 4, 1 by hits, and the entry
        // with 1 hit is dropped.
        save(4, 9, 1, 7, 5);
        game.Hit = 6;
        game.Score = 600;
        game.SaveViewBestScores();
        assertEquals(List.of("9 900", "7 700", "6 600", "5 500", "4 400"), saved());

        // Content GameData cannot read; after viewing, the file reads back as an empty list.
        Files.write(SCORES, "not a list".getBytes());
        game.ViewBestScores();
        assertEquals(List.of(), saved());
    }

    @Test
    public void changeTimeSetsTheClockOnOkOrEnterAndClosingKeepsIt() throws Exception
    {
        click(TestSupport.menuItem(game, "Change Time"));
        Window dialog = TestSupport.window("Select Your Time");
        click(TestSupport.button(dialog, "Very Hard - 30 Seconds"));
        click(TestSupport.button(dialog, "OK"));
        // The chosen time shows in the time label and in Sec once OK is pressed.
        assertEquals(List.of("30", 30), List.of(TestSupport.scoreBar(game).get(5), game.Sec));
        assertFalse(dialog.isShowing());

        click(TestSupport.menuItem(game, "Change Time"));
        dialog = TestSupport.window("Select Your Time");
        click(TestSupport.button(dialog, "Easy - 120 Seconds"));
        // Enter on the OK button sets the time as a click does.
        pressEnter(TestSupport.button(dialog, "OK"));
        assertEquals(List.of("120", 120), List.of(TestSupport.scoreBar(game).get(5), game.Sec));

        // the title bar's close button: the dialog goes, the game and its time stay
        click(TestSupport.menuItem(game, "Change Time"));
        Window closing = TestSupport.window("Select Your Time");
        click(TestSupport.button(closing, "Very Easy - 150 Seconds"));
        // A WINDOW_CLOSING event does what the title bar's close button does.
        SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        assertFalse(closing.isShowing());
        assertTrue(game.isShowing());
        // The 150 seconds chosen before closing is not taken; the time stays at 120.
        assertEquals(List.of("120", 120), List.of(TestSupport.scoreBar(game).get(5), game.Sec));
    }
}

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * What the tests share: finding the game's parts, answering its dialogs as a player would, and
 * stopping a game's threads so that they leave the next test alone.
 */
class TestSupport
{
    static Object field(Object owner, String name) throws ReflectiveOperationException
    {
        // getDeclaredField looks only in the object's own class, so inherited fields are not
        // found.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static MainPanel panelOf(BarnyardMayhem game)
    {
        // Component 0 of the content pane is the play area and component 1 the score bar.
        return (MainPanel) game.getContentPane().getComponent(0);
    }

    static List<String> labelsOf(Container c)
    {
        List<String> texts = new ArrayList<>();
        // Only direct children are read; labels in nested containers are left out.
        for (Component child : c.getComponents())
            if (child instanceof JLabel)
                texts.add(((JLabel) child).getText());
        return texts;
    }

    /**
     * The texts of the score bar: "Hits: ", hits, "Score: ", score, "Time: ", seconds.
     */
    static List<String> scoreBar(BarnyardMayhem game)
    {
        return labelsOf((Container) game.getContentPane().getComponent(1));
    }

    static JMenuItem menuItem(BarnyardMayhem game, String text)
    {
        for (int m = 0; m < game.getJMenuBar().getMenuCount(); m++)
        {
            JMenu menu = game.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++)
                if (menu.getItem(i) != null && menu.getItem(i).getText().equals(text))
                    return menu.getItem(i);
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * The visible window with the title, or null. Dialogs of JOptionPane have the title "Message".
     */
    static Window window(String title)
    {
        for (Window w : Window.getWindows())
            if (w.isShowing() && (w instanceof Frame && title.equals(((Frame) w).getTitle())
                    || w instanceof Dialog && title.equals(((Dialog) w).getTitle())))
                return w;
        return null;
    }

    static AbstractButton button(Container c, String text)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            // Searches depth first and returns the first match.
            if (child instanceof Container)
            {
                AbstractButton found = button((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Clicks OK in the next message dialog (READY?!?, Game Over) from another thread, since the
     * dialog blocks the thread that shows it.
     */
    static Thread answerMessage()
    {
        Thread t = new Thread(() -> {
            try
            {
                Window w;
                // Polls with no time limit; the thread looks until a message shows or it is
                // interrupted.
                while ((w = window("Message")) == null)
                    Thread.sleep(20);
                AbstractButton ok = button(w, "OK");
                // The click runs on the event dispatch thread, as Swing requires.
                SwingUtilities.invokeLater(ok::doClick);
            }
            catch (InterruptedException e)
            {
            }
        });
        t.start();
        return t;
    }

    /**
     * Game > Start Game, answering READY?!? with OK.
     */
    static void startGame(BarnyardMayhem game) throws Exception
    {
        Thread answer = answerMessage();
        // invokeAndWait returns only after READY?!? is answered, since showing it blocks the
        // click.
        SwingUtilities.invokeAndWait(menuItem(game, "Start Game")::doClick);
        answer.join(5000);
    }

    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked once more after time runs out, so the result is its last state.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        return condition.getAsBoolean();
    }

    /**
     * Ends the clock and the animal threads of a running game without a Game Over.
     */
    static void stopGame() throws InterruptedException
    {
        // All live threads of the JVM, including those left by an earlier test.
        for (Thread t : Thread.getAllStackTraces().keySet())
        {
            if (t instanceof TimerThread)
            {
                ((TimerThread) t).running = false;
                // The interrupt cuts the clock's sleep; animal threads are not interrupted, so
                // join waits up to 2 seconds for their current delay.
                t.interrupt();
            }
            else if (t instanceof AnimalAnimationThread)
                ((AnimalAnimationThread) t).m_bRunning = false;
            else
                continue;
            t.join(2000);
        }
    }

    /**
     * The colour at the middle of the sprite's image, drawn alone.
     */
    static int colourOf(Sprite sprite)
    {
        // The 1000 by 1000 canvas holds the 800 by 600 play area; a middle point outside it makes
        // getRGB throw.
        BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
        sprite.drawSpriteImage(image.getGraphics());
        Rectangle r = sprite.getSpaceOccupied();
        // getRGB gives the alpha byte as ff; the mask drops it so colours compare as 0xRRGGBB.
        return image.getRGB(r.x + r.width / 2, r.y + r.height / 2) & 0xffffff;
    }
}

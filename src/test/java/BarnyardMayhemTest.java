/*
 * Opens a new game window and checks its first state: the menus and their items in order, the
 * score bar at zero hits and score with 90 seconds, the 800 by 600 play area holding six animal
 * sprites, and where the tractor stands.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

public class BarnyardMayhemTest
{
    @Test
    public void startShowsMenusScoreBarAndPlayArea() throws Exception
    {
        BarnyardMayhem game = new BarnyardMayhem();
        game.setVisible(true);

        JMenuBar bar = game.getJMenuBar();
        List<String> menus = new ArrayList<>();
        for (int m = 0; m < bar.getMenuCount(); m++)
        {
            JMenu menu = bar.getMenu(m);
            menus.add(menu.getText());
            // Only JMenuItem children are recorded, so separators between items add no entries.
            for (Component item : menu.getMenuComponents())
                if (item instanceof JMenuItem)
                    menus.add(((JMenuItem) item).getText());
        }
        assertEquals(List.of("Game", "Start Game", "Best Scores. . .", "Exit", "Setup", "Change Time"), menus);

        assertEquals(List.of("Hits: ", "0", "Score: ", "0", "Time: ", "90"), TestSupport.scoreBar(game));

        MainPanel panel = TestSupport.panelOf(game);
        assertEquals(new Rectangle(0, 0, 800, 600), panel.getBounds());
        assertEquals(6, panel.arrSprite.length);
        for (int i = 0; i < 6; i++)
        {
            Rectangle r = panel.arrSprite[i].getSpaceOccupied();
            // Slot 0 holds a 64 by 48 image and the five other slots 32 by 32 ones.
            assertEquals(i == 0 ? 64 : 32, r.width);
            assertEquals(i == 0 ? 48 : 32, r.height);
        }
        Rectangle tractor = ((Sprite) TestSupport.field(panel, "tractorSprite")).getSpaceOccupied();
        // The tractor's reference point (100, 300), less (32, 50), gives its upward image's corner
        // at (68, 250).
        assertEquals(new Rectangle(68, 250, 64, 100), tractor);
        game.dispose();
    }
}

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

public class BarnyardMayhemTest
{
    static Object field(Object owner, String name) throws ReflectiveOperationException
    {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static MainPanel panelOf(BarnyardMayhem game)
    {
        return (MainPanel) game.getContentPane().getComponent(0);
    }

    static List<String> labelsOf(Container c)
    {
        List<String> texts = new ArrayList<>();
        for (Component child : c.getComponents())
            if (child instanceof JLabel)
                texts.add(((JLabel) child).getText());
        return texts;
    }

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
            for (Component item : menu.getMenuComponents())
                if (item instanceof JMenuItem)
                    menus.add(((JMenuItem) item).getText());
        }
        assertEquals(List.of("Game", "Start Game", "Best Scores. . .", "Exit", "Setup", "Change Time"), menus);

        Container scoreBar = (Container) game.getContentPane().getComponent(1);
        assertEquals(List.of("Hits: ", "0", "Score: ", "0", "Time: ", "90"), labelsOf(scoreBar));

        MainPanel panel = panelOf(game);
        assertEquals(new Rectangle(0, 0, 800, 600), panel.getBounds());
        assertEquals(6, panel.arrSprite.length);
        for (int i = 0; i < 6; i++)
        {
            Rectangle r = panel.arrSprite[i].getSpaceOccupied();
            assertEquals(i == 0 ? 64 : 32, r.width);
            assertEquals(i == 0 ? 48 : 32, r.height);
        }
        Rectangle tractor = ((Sprite) field(panel, "tractorSprite")).getSpaceOccupied();
        assertEquals(new Rectangle(68, 250, 64, 100), tractor);
        game.dispose();
    }
}

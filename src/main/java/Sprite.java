import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * One image moving in the play area, an animal or the tractor: its position and its image's size
 * make the Rectangle used for collisions. The bounce off the fence is AnimalAnimationThread's.
 */
public class Sprite
{
    /**
     * The sprite's slot in MainPanel's arrays.
     */
    public int myindex;
    private Component myComponent;
    private Image myImage;
    private Rectangle spaceOccupied;
    private Point motionVector;

    /**
     * The image must be loaded already (MainPanel waits on its MediaTracker), so its size is known.
     */
    public Sprite(int index, Component component, Polygon fence, Image image, Point position,
                  Point motion)
    {
        myindex = index;
        myComponent = component;
        // The Rectangle starts at the position with size 0; ChangeImage, called next, gives it the
        // image's size.
        spaceOccupied = new Rectangle(position);
        ChangeImage(image);
        motionVector = motion;
    }

    /**
     * Returns the sprite's own Rectangle, not a copy, so moving it moves the sprite.
     */
    public Rectangle getSpaceOccupied()
    {
        return spaceOccupied;
    }

    /**
     * Copies the coordinates, so the caller may change its Point afterwards.
     */
    public void setSpaceOccupied(Point position)
    {
        spaceOccupied.setLocation(position.x, position.y);
    }

    public Point getMotionVector()
    {
        return motionVector;
    }

    public void setMotionVector(Point motion)
    {
        // Keeps the caller's Point itself, unlike setSpaceOccupied, so later changes to that Point
        // change the motion.
        motionVector = motion;
    }

    public void updatePosition()
    {
        // One step of the motion vector: with (5, 0) the sprite moves 5 pixels right.
        spaceOccupied.translate(motionVector.x, motionVector.y);
    }

    /**
     * True when the two rectangles intersect; a sprite never collides with itself.
     */
    public boolean testCollision(Sprite other)
    {
        return other != this && spaceOccupied.intersects(other.spaceOccupied);
    }

    public void drawSpriteImage(Graphics g)
    {
        g.drawImage(myImage, spaceOccupied.x, spaceOccupied.y, myComponent);
    }

    /**
     * Takes the new image and its size; the position stays.
     */
    public void ChangeImage(Image image)
    {
        myImage = image;
        // While an image is still loading, getWidth and getHeight give -1, which makes a Rectangle
        // that intersects nothing.
        spaceOccupied.setSize(image.getWidth(myComponent), image.getHeight(myComponent));
    }
}

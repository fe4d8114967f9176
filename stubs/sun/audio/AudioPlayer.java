/*
 * Stand-in for the JDK 8 class sun.audio.AudioPlayer, which JDK 17 no longer has; only what the
 * game calls. It plays each AudioStream on a javax.sound.sampled Clip.
 */
package sun.audio;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;

public class AudioPlayer
{
    public static final AudioPlayer player = new AudioPlayer();

    /**
     * Starts playing and returns at once; without a sound device it prints why and returns.
     */
    public void start(InputStream in)
    {
        try
        {
            Clip clip = AudioSystem.getClip();
            clip.addLineListener(e -> {
                if (e.getType() == LineEvent.Type.STOP)
                    clip.close();
            });
            clip.open((AudioInputStream) in);
            clip.start();
        }
        catch (LineUnavailableException | IOException | IllegalArgumentException e)
        {
            System.out.println("No sound: " + e);
        }
    }
}

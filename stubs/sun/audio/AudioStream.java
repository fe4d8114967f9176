/*
 * Stand-in for the JDK 8 class sun.audio.AudioStream, which JDK 17 no longer has; only what the
 * game calls. It decodes the sound with javax.sound.sampled.
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream extends AudioInputStream
{
    /**
     * Throws IOException where the data is no sound AudioSystem can read.
     */
    public AudioStream(InputStream in) throws IOException
    {
        this(decode(in));
    }

    private AudioStream(AudioInputStream decoded)
    {
        super(decoded, decoded.getFormat(), decoded.getFrameLength());
    }

    private static AudioInputStream decode(InputStream in) throws IOException
    {
        try
        {
            // AudioSystem needs mark and reset to find the file format.
            return AudioSystem.getAudioInputStream(new BufferedInputStream(in));
        }
        catch (UnsupportedAudioFileException e)
        {
            throw new IOException(e);
        }
    }
}

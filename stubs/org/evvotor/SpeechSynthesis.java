package org.evvotor;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.File;
import java.io.OutputStream;
import java.util.Vector;

import org.evvotor.error.BusyException;
import org.evvotor.error.InitException;
import org.evvotor.error.NetworkException;
import org.evvotor.util.SpeechUtils;

/**
 * Stands in for the TTS service SDK's speech engine: speaks the text through espeak-ng into a
 * sound file that MediaPlayer plays, and reports playback to the listeners through
 * EventDispatchThread.
 */
public class SpeechSynthesis
{
    // Engine voice names, each followed by the espeak-ng voice that speaks it; any other name
    // (such as "none") takes espeak-ng's default voice.
    private static final String[] VOICES = {
            "ukenglishfemale", "en-gb", "eurspanishfemale", "es", "chchinesefemale", "cmn",
            "hkchinesefemale", "yue", "twchinesefemale", "cmn", "jpjapanesefemale", "ja",
            "krkoreanfemale", "ko", "huhungarianfemale", "hu", "eurportuguesefemale", "pt",
            "brportuguesefemale", "pt-br", "eurczechfemale", "cs", "eurdanishfemale", "da",
            "eurfinnishfemale", "fi", "eurfrenchfemale", "fr", "eurnorwegianfemale", "nb",
            "eurpolishfemale", "pl", "eurdutchfemale", "nl", "euritalianfemale", "it",
            "eurgreekfemale", "el", "eurturkishfemale", "tr", "eurgermanfemale", "de",
            "rurussianfemale", "ru", "arabicmale", "ar", "swswedishfemale", "sv",
            "eurcatalanfemale", "ca" };

    /**
     * Word or mark timings of the spoken text, as ChunkStreamer reads them.
     */
    interface Timings
    {
        int count();

        String getText(int i);

        int getDuration(int i);

        int getMark(int i);
    }

    /**
     * Playback callback that also receives the range of the word being spoken.
     */
    interface TextCallback extends PlaybackCallback
    {
        void onTextRange(int start, int end);
    }

    /**
     * Receives the playback state that PlaybackStopper sets.
     */
    interface StateTracker
    {
        void setState(int state);
    }

    Context context;
    AudioManager audioManager;
    MediaPlayer player;
    boolean isPlaying = false;
    String text;
    private String voice;

    Vector<PlaybackListener> playbackListeners = new Vector<PlaybackListener>();
    TextCallback textCallback;
    PlaybackCallback markCallback;
    ChunkStreamer streamer;
    Timings words, marks;
    StateTracker stateTracker;

    private SpeechSynthesis(Context ctx) throws InitException
    {
        // The engine starts only where espeak-ng runs.
        int exitCode;
        try
        {
            exitCode = new ProcessBuilder("espeak-ng", "--version").start().waitFor();
        }
        catch (Exception e)
        {
            exitCode = -1;
        }
        if (exitCode != 0)
        {
            throw new InitException();
        }
        this.context = ctx.getApplicationContext();
        audioManager = (AudioManager) this.context
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Makes a new engine on each call.
     */
    public static SpeechSynthesis newInstance(Context ctx) throws InitException
    {
        return new SpeechSynthesis(ctx);
    }

    public void addPlaybackListener(PlaybackListener listener)
    {
        playbackListeners.add(listener);
    }

    public void setVoice(String voiceName)
    {
        voice = null;
        for (int i = 0; i < VOICES.length; i += 2)
        {
            if (VOICES[i].equals(voiceName))
            {
                voice = VOICES[i + 1];
            }
        }
    }

    /**
     * Writes the text to a sound file with espeak-ng and plays it; PreparedListener starts the
     * player and CompletionListener ends the play. A failure before playback is dispatched as
     * PLAY_FAILURE.
     */
    public void speak(String text) throws BusyException, NetworkException
    {
        if (isPlaying)
        {
            throw new BusyException("Speech engine is busy.");
        }
        if (!SpeechUtils.isNetworkAvailable(context))
        {
            throw new NetworkException("Network is not available.");
        }
        this.text = text;
        isPlaying = true;
        try
        {
            File sound = new File(context.getCacheDir(), "speech.wav");
            ProcessBuilder builder = voice == null
                    ? new ProcessBuilder("espeak-ng", "--stdin", "-w", sound.getPath())
                    : new ProcessBuilder("espeak-ng", "--stdin", "-v", voice, "-w", sound.getPath());
            Process process = builder.start();
            // The text goes in on stdin, so a word starting with "-" is not read as an option.
            OutputStream stdin = process.getOutputStream();
            stdin.write(text.getBytes("UTF-8"));
            stdin.close();
            if (process.waitFor() != 0)
            {
                throw new IllegalStateException("espeak-ng could not speak the text.");
            }
            player = new MediaPlayer();
            player.setDataSource(sound.getPath());
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnCompletionListener(new CompletionListener(this));
            player.prepareAsync();
        }
        catch (Exception e)
        {
            isPlaying = false;
            dispatchEvent(PlayEvent.PLAY_FAILURE, e);
        }
    }

    int getPosition()
    {
        return player.getCurrentPosition();
    }

    /**
     * Posts the event to the main looper so listeners run on the UI thread.
     */
    void dispatchEvent(PlayEvent evt, Object payload)
    {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new EventDispatchThread(this, evt, payload));
    }
}

/*
 * Process-wide recorder that captures microphone audio for recognition. The first getInstance call
 * fixes the context and API key. startRecording checks the network, creates a main-looper handler,
 * arms a timeout, starts a RecordingThread and optionally pauses for audio preparation. Stopping
 * and cancelling act on the same recorder and timer, and events are posted to the main looper as
 * RecognitionEventThread runnables.
 */
package org.evvotor;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Handler;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.evvotor.core.AppInitializer;
import org.evvotor.core.RecognitionSession;
import org.evvotor.error.InitException;
import org.evvotor.error.NetworkException;
import org.evvotor.util.SpeechConfig;
import org.evvotor.util.SpeechUtils;

/**
 * Implementation of SpeechRecognizer which uses device microphone and iSpeech
 * API to record and retrieve text transcript of the recording.<br/>
 * <br/>
 * Supports both framework activity workflow and simple recording workflow
 *
 */
public class SpeechRecognizer implements RecognizerListener
{
    int state;

    private static SpeechRecognizer instance = null;

    private SpeechConfig config;

    Context context;
    long startTime = -1;
    RecordingThread recorder;
    RecognitionCallback callback = null;
    TimerTask timeoutTask;
    Timer timeoutTimer;
    /**
     * One-shot delay in milliseconds before RecordingTimeoutTask fires for a recording; it is
     * 60000, that is, one minute.
     */
    private long timeoutMillis = 60 * 1000;
    int maxRecordMs = 60 * 1000;
    AudioManager audioManager;
    String apiKey;

    Map params = new Hashtable();
    Map extras = new HashMap();

    /**
     * The phrase list is kept free of duplicates by addPhrase.
     */
    Vector phrases = new Vector();
    boolean delayEnabled = true;
    boolean isMuted = false;

    AudioRecord audioRecord;
    boolean keepAlive;

    private String mimeType = "audio/amr";
    private RequestMode mode = RequestMode.FREEFORM_SMS;

    Handler handler;

    long lastUpdate = 0;
    long recordStart = 0;

    int retries = 0;

    /**
     * Rejects a null key or any key not exactly 32 characters long with InitException. It keeps
     * the application context instead of ctx, so the long-lived singleton does not reference the
     * caller's activity.
     */
    private SpeechRecognizer(Context ctx, String key) throws InitException
    {
        if (key == null || key.length() != 32)
        {
            throw new InitException();
        }
        this.apiKey = key;
        this.context = ctx.getApplicationContext();
        config = SpeechUtils.getConfig(ctx);

        AppInitializer.getInstance(ctx);
        audioManager = (AudioManager) this.context
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The first successful call creates the instance, and later calls return it, ignoring their
     * context. If construction throws, instance stays null and the next call tries again.
     */
    public static SpeechRecognizer getInstance(Context ctx) throws InitException
    {
        if (instance == null)
        {
            instance = new SpeechRecognizer(ctx, SpeechUtils.getApiKey(ctx));
        }
        return instance;
    }


    /**
     * The apiKey argument takes the place of the key that getInstance reads from the context.
     */
    public static SpeechRecognizer getInstanceWithKey(Context ctx,
                                                      String apiKey) throws InitException
    {
        // Once an instance exists, the supplied key is ignored and the existing instance is
        // returned.
        if (instance == null)
        {
            instance = new SpeechRecognizer(ctx, apiKey);
        }
        return instance;
    }

    /**
     * The handler runs the event object's run() on the main thread; it is posted as a Runnable and
     * never started as a thread.
     */
    private Thread dispatchEvent(RecognitionEvent evt, Object params)
    {
        Handler handler = new Handler(context.getMainLooper());
        Thread eventDispatchThread = new RecognitionEventThread(this, evt.name(), evt, params);
        handler.post(eventDispatchThread);
        return eventDispatchThread;
    }

    private void createHandler()
    {
        // A new handler is created for each recording, bound to the main looper.
        this.handler = new RecognitionHandler(this, context.getMainLooper());
    }

    /**
     * One daemon Timer, made on the first scheduling, serves every recording; stopRecording
     * cancels only the task, and a new recording cancels the last one's.
     */
    private void scheduleTimeout()
    {
        if (timeoutTask != null) timeoutTask.cancel();
        timeoutTask = new RecordingTimeoutTask(this);
        if (timeoutTimer == null) timeoutTimer = new Timer(true);
        // Fires once, timeoutMillis after scheduling, unless stopRecording or the next recording
        // cancels the task first.
        timeoutTimer.schedule(timeoutTask, timeoutMillis);
    }

    final void startFrameworkActivity()
    {
        Intent intent = new Intent(context, iSpeechFramework.class);
        intent.putExtra("type", 0);
        intent.putExtra("ispeech_api_key", apiKey);
        // The new-task flag is required because context is the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void prepareAudio()
    {
        if (delayEnabled)
        {
            // When delayEnabled is set, it prepares audio and then sleeps 800 ms on the caller's
            // thread. Inside the synchronized startRecording, the lock is held for that whole
            // time.
            AppInitializer.getInstance(context).prepare();

            try
            {
                Thread.sleep(800);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stopRecording()
    {
        // Safe before any recording: both the timeout task and the recorder are checked for null.
        // The timeout is cancelled first so it cannot fire after the recorder finishes.
        if (timeoutTask != null) timeoutTask.cancel();

        if (recorder != null) recorder.finish();
    }

    public void addPhrase(String phrase)
    {
        if (!phrases.contains(phrase))
        {
            phrases.add(phrase);
        }
    }

    @Override
    public void setRequestMode(RequestMode mode)
    {
        this.mode = mode;
    }

    /**
     * Begin recording
     *
     * @param callback
     *            required callback object implementing scheduling interface
     * @throws NetworkException
     */
    synchronized
    @Override
    public void startRecording(RecognitionCallback callback) throws NetworkException
    {
        // CompatibilityChecker.isReady always returns true, so this early return never fires.
        if (!CompatibilityChecker.isReady(context)) return;

        if (!SpeechUtils.isNetworkAvailable(context))
        {
            throw new NetworkException("Network is not available.");
        }

        this.callback = callback;
        // A new recording starts only when none is active. Calling this during an active recording
        // dispatches ERROR and also cancels and interrupts that running recording.
        if (recorder == null || !recorder.isRecording())
        {
            startTime = -1;
            createHandler();
            handler.sendEmptyMessage(1);

            scheduleTimeout();

            recorder = new RecordingThread(this);
            recorder.start();

            // Preparation happens after the recorder thread has started, so the 800 ms pause
            // overlaps its startup.
            prepareAudio();
            RecognitionSession.getInstance().onRecordingStarted();
        }
        else
        {
            dispatchEvent(RecognitionEvent.ERROR, new IllegalStateException(
                    "Device is busy?"));
            recorder.cancel();
            recorder.interrupt();
        }
    }

    @Override
    public void addPhrases(String[] commandPhrases)
    {
        // A null array is ignored, and each phrase goes through addPhrase's duplicate check.
        if (commandPhrases == null) return;
        for (String phrase : commandPhrases)
        {
            addPhrase(phrase);
        }
    }

    @Override
    public void cancelRecording()
    {
        // Stops first, cancelling the timeout and finishing the recorder, then cancels and
        // interrupts it. RECORDING_CANCELED is dispatched even when no recorder exists.
        stopRecording();
        if (recorder != null)
        {
            recorder.cancel();
            recorder.interrupt();
        }
        dispatchEvent(RecognitionEvent.RECORDING_CANCELED, null);
    }

    @Override
    public void cancelRecognition()
    {
        // Only interrupts the recorder, without calling cancel, then reports RECOGNITION_CANCELED.
        if (recorder != null) recorder.interrupt();
        dispatchEvent(RecognitionEvent.RECOGNITION_CANCELED, null);
    }

    /**
     * Four times the platform minimum for 8000 Hz mono 16-bit PCM; a reported minimum of 640 bytes
     * gives 2560. It is computed when the instance is constructed.
     */
    int bufferSize = AudioRecord.getMinBufferSize(8000,
            AudioFormat.CHANNEL_CONFIGURATION_MONO,
            AudioFormat.ENCODING_PCM_16BIT) * 4;

}

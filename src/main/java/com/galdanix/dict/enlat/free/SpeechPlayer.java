/*
 * Speaks text through an online speech engine and pulses the speak button while doing so. speak
 * turns away overlapping requests with the shared speaking flag, starts the pulse, checks the
 * network, builds a fresh engine for the voice that matches the direction's locale, and starts
 * playback. Every failure path shows a toast and clears speaking. Otherwise SpeechEngineListener
 * clears speaking when playback ends. The pulse listeners read the same flag to know when to stop.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.Toast;

public class SpeechPlayer {

    MyApplication app;
    private Activity activity;
    private org.evvotor.SpeechSynthesis ttsEngine;
    ImageButton speakButton;
    /**
     * Shared with SpeechEngineListener and the pulse listeners; it is true from an accepted speak
     * call until playback ends or a failure clears it.
     */
    Boolean speaking = false;
    /**
     * When true the pulse listeners use white icons, when false black ones; set on each accepted
     * speak call.
     */
    Boolean lightTheme = true;
    private NetworkUtils connectionChecker;

    public SpeechPlayer(MyApplication app, Activity activity, NetworkUtils connectionChecker) {

        this.app = app;
        this.activity = activity;
        this.connectionChecker = connectionChecker;

    }

    /**
     * Step one of the pulse: a fade to 0.4 over 220 ms, after which SpeakButtonFadeOutListener
     * takes over. speakButton must already be set, which speak does just before calling this.
     */
    final void fadeSpeakButton() {

        speakButton.animate().alpha(0.4f).setDuration(220).setListener(
            new SpeakButtonFadeOutListener(this)
        );

    }

    /**
     * Uses direction1locale when direction is 1 and direction2locale for any other value, then
     * maps that locale code to a voice name. For example, direction 1 with locale ES gives
     * eurspanishfemale. The result is "none" when app.isReference is set or when no code matches.
     */
    public String getVoiceName(int direction) {

        String ret = "none";

        if (!app.isReference) {

            String locale;

            if (direction == 1) {
                locale = app.getString(R.string.direction1locale);
            } else {
                locale = app.getString(R.string.direction2locale);
            }

            // These are separate ifs with no else, so every check runs; each compares against a
            // distinct code, so at most one can match.
            if (locale.equals("EN")) {
                ret = "ukenglishfemale";
            }

            if (locale.equals("ES")) {
                ret = "eurspanishfemale";
            }

            // ZH and CN both lead to the same voice.
            if (locale.equals("ZH")) {
                ret = "chchinesefemale";
            }

            if (locale.equals("CN")) {
                ret = "chchinesefemale";
            }

            if (locale.equals("HK")) {
                ret = "hkchinesefemale";
            }

            if (locale.equals("TW")) {
                ret = "twchinesefemale";
            }

            if (locale.equals("JP")) {
                ret = "jpjapanesefemale";
            }

            if (locale.equals("KO")) {
                ret = "krkoreanfemale";
            }

            if (locale.equals("HU")) {
                ret = "huhungarianfemale";
            }

            if (locale.equals("PT")) {
                ret = "eurportuguesefemale";
            }

            if (locale.equals("BR")) {
                ret = "brportuguesefemale";
            }

            if (locale.equals("CZ")) {
                ret = "eurczechfemale";
            }

            if (locale.equals("DA")) {
                ret = "eurdanishfemale";
            }

            if (locale.equals("FI")) {
                ret = "eurfinnishfemale";
            }

            if (locale.equals("FR")) {
                ret = "eurfrenchfemale";
            }

            if (locale.equals("NO")) {
                ret = "eurnorwegianfemale";
            }

            if (locale.equals("PL")) {
                ret = "eurpolishfemale";
            }

            if (locale.equals("NL")) {
                ret = "eurdutchfemale";
            }

            if (locale.equals("IT")) {
                ret = "euritalianfemale";
            }

            if (locale.equals("EL")) {
                ret = "eurgreekfemale";
            }

            if (locale.equals("TR")) {
                ret = "eurturkishfemale";
            }

            if (locale.equals("DE")) {
                ret = "eurgermanfemale";
            }

            if (locale.equals("RU")) {
                ret = "rurussianfemale";
            }

            if (locale.equals("AR")) {
                ret = "arabicmale";
            }

            if (locale.equals("SV")) {
                ret = "swswedishfemale";
            }

            if (locale.equals("CA")) {
                ret = "eurcatalanfemale";
            }

        }

        return ret;
    }

    /**
     * Makes a new engine on each call. On an engine exception it shows a message, clears speaking
     * and drops the engine.
     */
    public void initEngine(String voice) {

        try {

            // Each call builds a new engine, which replaces any earlier one in ttsEngine; the
            // attached listener ties its playback events to speaking.
            ttsEngine = org.evvotor.SpeechSynthesis.newInstance(activity);
            ttsEngine.addPlaybackListener( new SpeechEngineListener(this) );
            ttsEngine.setVoice(voice);

        } catch (org.evvotor.error.InitException e) {

            Toast.makeText(app, app.getString(R.string.invalidapikey), Toast.LENGTH_SHORT).show();
            speaking = false;
            ttsEngine = null;

        }

    }

    /**
     * Ignores the call while speaking is true. Otherwise it records the button and theme, starts
     * the pulse, and tries to play text in the voice for direction, resetting speaking on each
     * failure.
     */
    public void speak(String text, Integer direction, ImageButton speaker, Boolean lightTheme) {

        // protection against repetitive pressing on volume button
        if (!speaking) {

            // Set before any other work, so a second tap during setup or playback is ignored by
            // the check above.
            speaking = true;

            speakButton = speaker;
            this.lightTheme = lightTheme;
            // The pulse starts before the network check. Each failure below clears speaking, so
            // the pulse ends on the volume-up icon when its first fade finishes.
            fadeSpeakButton();

            if (connectionChecker.isNetworkAvailable(app)) {

                // initEngine leaves ttsEngine null after an InitException, which the null check
                // below catches.
                initEngine(getVoiceName(direction));

                if (ttsEngine != null) {

                    try {

                        // On success speaking stays true until SpeechEngineListener reports that
                        // playback has ended.
                        ttsEngine.speak(text);

                    } catch (org.evvotor.error.BusyException x) {

                        // Busy and network errors both clear speaking, so another tap can retry.
                        x.printStackTrace();
                        Toast.makeText(app, app.getString(R.string.err_sdkbusy), Toast.LENGTH_SHORT).show();
                        speaking = false;

                    } catch (org.evvotor.error.NetworkException x) {

                        Toast.makeText(app, app.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        speaking = false;

                    }

                } else {

                    Toast.makeText(app, app.getString(R.string.ttsnotinit), Toast.LENGTH_SHORT).show();
                    speaking = false;

                }

            } else {

                Toast.makeText(app, app.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                speaking = false;

            }

        }

    }

}

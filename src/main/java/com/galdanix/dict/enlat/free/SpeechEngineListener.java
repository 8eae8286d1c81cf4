package com.galdanix.dict.enlat.free;

import android.widget.Toast;

// tracks the playback state reported by the speech engine
class SpeechEngineListener extends org.evvotor.ai {

    final SpeechPlayer speechPlayer;

    SpeechEngineListener(SpeechPlayer speechPlayer) {
        this.speechPlayer = speechPlayer;
    }

    @Override
    public void a() {
        speechPlayer.speaking = false;
    }

    @Override
    public void a(Exception e) {

        speechPlayer.speaking = false;
        Toast.makeText(speechPlayer.app, speechPlayer.app.getString(R.string.playfailed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void b() {
        speechPlayer.speaking = false;
    }

    @Override
    public void c() {
        speechPlayer.speaking = true;
    }

    @Override
    public void d() {
        speechPlayer.speaking = false;
    }

}

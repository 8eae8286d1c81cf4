/*
 * Chrome client that logs the page's console output. When loading progress reaches 100, it
 * notifies its LoadListener, which uses the view's loaded flag to report ready only once.
 */
package com.b.a.webview;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

public class ConsoleChromeClient extends VideoChromeClient {
    LoadListener loadListener;
    public ConsoleChromeClient(LoadListener loadListener) {
        super();
        this.loadListener = loadListener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("MobFoxConsole", "CONSOLE>>> " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.d("MobFoxLog", "Loading progress: " + newProgress);
        // Every report of exactly 100 calls onLoaded, and ignoring repeats is left to the
        // listener.
        if(newProgress == 100) {
            Log.d("MobFoxLog", "Loading done at 100");
            this.loadListener.onLoaded();
        }
        super.onProgressChanged(view, newProgress);
    }
}

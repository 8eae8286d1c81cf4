/*
 * Turns the alert() calls that linkifyWords puts on each word into a lookup panel instead of a
 * dialog. If the panel is hidden it slides in from the right; if it is already shown, it fades out
 * and PanelOutAnimListener swaps the word and brings it back.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WordAlertChromeClient extends WebChromeClient {

    final ArticleLayout layout;

    WordAlertChromeClient(ArticleLayout owner) {
        layout = owner;
    }

    /**
     * Catches the alert() calls from linked words. The word, lowercased, is stored in layout.tappedWord,
     * and the alert is cancelled so no dialog appears.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        layout.tappedWord = message.toLowerCase();

        // A GONE panel is given the new word, then starts 300 px to the right and transparent
        // before sliding in over 200 ms.
        if (layout.locateLayout.getVisibility() == View.GONE) {
            layout.locateLayout.setVisibility(View.VISIBLE);
            layout.locateText.setText(layout.tappedWord);

            layout.locateLayout.setAlpha(0f);
            layout.locateLayout.setTranslationX(300);

            layout.locateLayout.animate()
                    .translationX(0)
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(new PanelInAnimListener(this));

        } else {

            // While the panel is visible, its text is not changed here; PanelOutAnimListener sets
            // it from tappedWord after the 100 ms fade.
            layout.locateLayout.animate()
                    .translationX(50)
                    .alpha(0f)
                    .setDuration(100)
                    .setListener(new PanelOutAnimListener(this));
        }

        result.cancel();
        return true;
    }
}

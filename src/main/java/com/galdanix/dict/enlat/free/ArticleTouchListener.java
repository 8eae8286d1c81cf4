/*
 * Forwards touches on the article view to the layout's gesture detector, resetting the page tabs
 * on every touch first.
 */
package com.galdanix.dict.enlat.free;

import android.view.MotionEvent;
import android.view.View;

class ArticleTouchListener implements View.OnTouchListener {

    final ArticleLayout layout;

    ArticleTouchListener(ArticleLayout owner) {
        layout = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        layout.mainActivity.resetPageTabs();
        // The detector only receives the event when gestures are enabled, because &&
        // short-circuits.
        return (layout.mainActivity.appSettings.gesturesEnabled && layout.gestureDetector.onTouchEvent(event));
    }
}

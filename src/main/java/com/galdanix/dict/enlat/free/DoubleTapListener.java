package com.galdanix.dict.enlat.free;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final ArticleLayout layout;

    DoubleTapListener(ArticleLayout owner) {
        layout = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The list toggles only when gestures are enabled, but the double tap is always consumed.
        if (layout.mainActivity.appSettings.gesturesEnabled) {
            layout.page.toggleList();
        }
        return true;
    }
}

// Stand-in for the Millennial SDK's inline banner: it fills no view of its own; a request
// answers through the listener.
package com.millennialmedia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

public class b {

    private final String placementId;
    private w listener;

    private b(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Makes a banner for the placement id; the container stays as the caller made it.
     */
    public static b a(String placementId, ViewGroup container) throws ab {
        return new b(placementId);
    }

    public void a(w listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, as a network answer would come: loaded when a placement id is
     * set, failed when none is.
     */
    public void a(u request) {
        final boolean hasPlacement = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasPlacement) {
                    listener.a(b.this);
                } else {
                    listener.a(b.this, new v());
                }
            }
        });
    }
}

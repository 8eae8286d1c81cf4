// Stand-in for the MobFox SDK's banner view: a plain view; load() answers through the
// listener.
package com.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class Banner extends View {

    private String inventoryHash;
    private BannerListener listener;

    public Banner(Context context, int width, int height) {
        super(context);
    }

    public void setInventoryHash(String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Loads: answers on the main looper, as a network answer would come, loaded when an
     * inventory hash is set, failed when none is.
     */
    public void load() {
        final boolean hasHash = !TextUtils.isEmpty(inventoryHash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasHash) {
                    listener.onBannerLoaded(Banner.this);
                } else {
                    listener.onBannerError(Banner.this, new Exception("No inventory hash"));
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    // No answer reaches a listener afterwards
    public void destroy() {
        listener = null;
    }
}

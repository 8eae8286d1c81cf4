// Stand-in for the MobFox SDK's banner view: a plain view; a() loads and answers through the
// listener.
package com.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class a_2 extends View {

    private String inventoryHash;
    private r listener;

    public a_2(Context context, int width, int height) {
        super(context);
    }

    public void setInventoryHash(String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void setListener(r listener) {
        this.listener = listener;
    }

    /**
     * Loads: answers on the main looper, as a network answer would come, loaded when an
     * inventory hash is set, failed when none is.
     */
    public void a() {
        final boolean hasHash = !TextUtils.isEmpty(inventoryHash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasHash) {
                    listener.a(a_2.this);
                } else {
                    listener.a(a_2.this, new Exception("No inventory hash"));
                }
            }
        });
    }

    // Pause
    public void b() {
    }

    // Resume
    public void c() {
    }

    // Destroy: no answer reaches a listener afterwards
    public void d() {
        listener = null;
    }
}

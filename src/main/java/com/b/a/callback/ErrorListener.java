/*
 * Callback that receives a view together with the exception raised for it.
 */
package com.b.a.callback;

import android.view.View;

public interface ErrorListener {
    void onError(View webView, Exception e);

}

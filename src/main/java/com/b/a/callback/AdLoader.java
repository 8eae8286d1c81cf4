/*
 * Defines how an ad unit is loaded with a map of parameters, with failures reported to an
 * ErrorListener.
 */
package com.b.a.callback;

import android.content.Context;

import java.util.Map;

public interface AdLoader {
    void load(Context context, ErrorListener listener, String adUnitId, Map params);
}

// Stand-in for the MobFox SDK's banner listener: loaded, failed, finished, and
// the other banner events.
package com.b.a;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public interface BannerListener {
    void onBannerLoaded(View banner);

    void onBannerError(View banner, Exception e);

    void b(View banner);

    void onBannerFinished(View banner);

    void d(View banner);

    boolean a(JSONArray ads, JSONObject response);
}

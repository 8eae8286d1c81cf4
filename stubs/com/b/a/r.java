// Stand-in for the MobFox SDK's banner listener: loaded a(View), failed a(View, Exception), and
// the other banner events.
package com.b.a;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public interface r {
    void a(View banner);

    void a(View banner, Exception e);

    void b(View banner);

    void c(View banner);

    void d(View banner);

    boolean a(JSONArray ads, JSONObject response);
}

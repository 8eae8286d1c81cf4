// Stand-in for the JS bridge library's message: a response id a(), response data b(), callback
// id c(), data d() and handler name e(), written to and read from JSON.
package com.a.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class f {

    private String responseId, responseData, callbackId, data, handlerName;

    public String a() { return responseId; }

    public void a(String responseId) { this.responseId = responseId; }

    public String b() { return responseData; }

    public void b(String responseData) { this.responseData = responseData; }

    public String c() { return callbackId; }

    public void c(String callbackId) { this.callbackId = callbackId; }

    public String d() { return data; }

    public void d(String data) { this.data = data; }

    public String e() { return handlerName; }

    public void e(String handlerName) { this.handlerName = handlerName; }

    // The message as a JSON object
    public String f() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("responseId", responseId);
            json.putOpt("responseData", responseData);
            json.putOpt("callbackId", callbackId);
            json.putOpt("data", data);
            json.putOpt("handlerName", handlerName);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    // The messages of a JSON array
    public static List<f> f(String json) throws Exception {
        List<f> messages = new ArrayList<f>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            f message = new f();
            message.a(item.optString("responseId", null));
            message.b(item.optString("responseData", null));
            message.c(item.optString("callbackId", null));
            message.d(item.optString("data", null));
            message.e(item.optString("handlerName", null));
            messages.add(message);
        }
        return messages;
    }
}

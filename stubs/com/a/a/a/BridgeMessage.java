// Stand-in for the JS bridge library's message: a response id, response data, callback id, data and
// handler name, written to and read from JSON.
package com.a.a.a;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BridgeMessage {

    private String responseId, responseData, callbackId, data, handlerName;

    public String getResponseId() { return responseId; }

    public void setResponseId(String responseId) { this.responseId = responseId; }

    public String getResponseData() { return responseData; }

    public void setResponseData(String responseData) { this.responseData = responseData; }

    public String getCallbackId() { return callbackId; }

    public void setCallbackId(String callbackId) { this.callbackId = callbackId; }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public String getHandlerName() { return handlerName; }

    public void setHandlerName(String handlerName) { this.handlerName = handlerName; }

    // The message as a JSON object
    public String toJson() {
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
    public static List<BridgeMessage> fromJsonArray(String json) throws Exception {
        List<BridgeMessage> messages = new ArrayList<BridgeMessage>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            BridgeMessage message = new BridgeMessage();
            message.setResponseId(item.optString("responseId", null));
            message.setResponseData(item.optString("responseData", null));
            message.setCallbackId(item.optString("callbackId", null));
            message.setData(item.optString("data", null));
            message.setHandlerName(item.optString("handlerName", null));
            messages.add(message);
        }
        return messages;
    }
}

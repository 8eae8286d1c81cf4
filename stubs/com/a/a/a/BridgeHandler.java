// Stand-in for the JS bridge library's message handler: receives a call's data and a callback
// for the answer.
package com.a.a.a;

public interface BridgeHandler {
    void handle(String data, BridgeCallback callback);
}

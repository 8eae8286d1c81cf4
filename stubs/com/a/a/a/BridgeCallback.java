// Stand-in for the JS bridge library's callback: receives the answer's data.
package com.a.a.a;

public interface BridgeCallback {
    void onCallback(String data);
}

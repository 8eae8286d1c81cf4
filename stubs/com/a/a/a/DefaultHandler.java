// Stand-in for the JS bridge library's default handler: takes calls that name no handler and
// does nothing with them.
package com.a.a.a;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handle(String data, BridgeCallback callback) {
    }
}

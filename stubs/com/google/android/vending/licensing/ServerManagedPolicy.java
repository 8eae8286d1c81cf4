// Stand-in for the licence library's policy that caches the server's answer: the refusing
// checker gets no answer to cache.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}

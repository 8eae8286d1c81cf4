// Stand-in for the licence library's obfuscator of the cached answer: with no answer cached,
// there is nothing to obfuscate.
package com.google.android.vending.licensing;

public class AESObfuscator {

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}

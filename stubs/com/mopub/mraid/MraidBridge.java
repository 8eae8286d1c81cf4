// Stand-in for the MoPub SDK's MRAID bridge: with no ad page, a command failure reaches nobody.
package com.mopub.mraid;

class MraidBridge {

    // Reports that the command failed with the message
    void reportCommandFailure(MraidJavascriptCommand command, String message) {
    }
}

// Stand-in for the MoPub SDK's MRAID command kinds: no kind is named by the code.
package com.mopub.mraid;

class MraidJavascriptCommand {
}

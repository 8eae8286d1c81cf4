// Stand-in for the MobFox SDK's video-capable chrome client: a plain chrome client.
package com.b.a.webview;

import android.webkit.WebChromeClient;

public class VideoChromeClient extends WebChromeClient {
}

// Stand-in for the MobFox SDK's page-load listener: told when the ad page has loaded.
package com.b.a.webview;

public interface LoadListener {
    void onLoaded();
}

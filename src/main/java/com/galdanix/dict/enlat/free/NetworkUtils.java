/*
 * Small network helpers: download fetches a URL as text, and the two instance methods inspect the
 * active connection through ConnectivityManager.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils {
    /**
     * Returns the body with its line breaks removed, because readLine drops them and nothing adds
     * them back. Any exception, including a connect or read timeout after 6000 ms, gives an empty
     * string, so an empty page and a failure look the same.
     */
    public static String download(String urlstring) {
        String res = "";
        InputStream is = null;
        try {
            final URL url = new URL(urlstring);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.connect();
            is = conn.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
            res = sb.toString();

        } catch (Exception e) {
            // Closes a stream opened before the failure; errors from closing are ignored.
            try { if (is != null) is.close(); } catch (Exception x) { }
        }
        return res;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports itself both available and connected.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Returns 0 with no usable active network, 2 when Wi-Fi is connected, and 1 for any other
     * connected network.
     */
    public Integer getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }
}

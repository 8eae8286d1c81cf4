// Stand-in for the MoPub SDK's media scan client: scans the saved file once connected, then
// disconnects.
package com.mopub.mraid;

import android.media.MediaScannerConnection;
import android.net.Uri;

class PictureScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String path;
    private final String mimeType;
    private MediaScannerConnection connection;

    PictureScanClient(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    void setConnection(MediaScannerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onMediaScannerConnected() {
        if (connection != null) {
            connection.scanFile(path, mimeType);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}

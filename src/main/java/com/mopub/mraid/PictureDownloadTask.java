/*
 * Downloads an image from a URL in the background into the public Pictures folder and names the
 * file from the final URL and the image Content-Type. It then asks the media scanner to index the
 * file and reports success or failure to a listener on the main thread. Any exception during the
 * transfer makes the result false.
 */
package com.mopub.mraid;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.mopub.common.MoPubHttpUrlConnection;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.mopub.common.util.ResponseHeader;
import com.mopub.common.util.Streams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import java.util.Map;

@VisibleForTesting
class PictureDownloadTask extends AsyncTask<String, Void, Boolean> {
    private final PictureDownloadListener listener;
    private final Context context;

    /**
     * Keeps the application context, so the task does not keep the caller's Context alive for its
     * run.
     */
    public PictureDownloadTask(Context context, PictureDownloadListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Pictures folder at the root of primary external storage, created in doInBackground if
     * missing.
     */
    private File getPicturesDirectory() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
    }

    // Appends the image extension from the Content-Type header when the file name lacks it
    private String getFileName(URI uri, Map<String, List<String>> headers) {
        Preconditions.checkNotNull(uri);

        // Example: path /img/cat with Content-Type "image/png" gives cat.png, while /img/cat.png
        // stays unchanged. A null path or header map returns null, which makes the File
        // constructor in doInBackground throw and the download fail.
        final String uriPath = uri.getPath();
        String filename = null;
        if (uriPath != null && headers != null) {
            filename = new File(uriPath).getName();

            List<String> contentType = headers.get("Content-Type");
            if (contentType != null && !contentType.isEmpty() && contentType.get(0) != null) {
                String[] contentTypeValues = contentType.get(0).split(";");
                for (String contentTypeValue : contentTypeValues) {
                    if (contentTypeValue.contains("image/")) {
                        final String type = "." + contentTypeValue.split("/")[1];

                        if (!filename.endsWith(type)) {
                            filename += type;
                        }
                        break;
                    }
                }
            }
        }

        return filename;
    }

    private void scanFile(String path) {
        // The callback is handed its connection before connect, so it has it when the scanner
        // calls back.
        PictureScanClient scanCallback = new PictureScanClient(path, null);
        MediaScannerConnection connection = new MediaScannerConnection(context, scanCallback);
        scanCallback.setConnection(connection);
        connection.connect();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean isSavedToDisk = false;
        InputStream in = null;
        OutputStream out = null;

        // Only the first URL is used; with no usable URL the result is false.
        if (params != null && params.length != 0 && params[0] != null) {
            final File picturesDirectory = getPicturesDirectory();
            picturesDirectory.mkdirs();

            final String resourceUrl = params[0];
            String filename;
            File file;

            try {
                final URI uri = URI.create(resourceUrl);
                final HttpURLConnection urlConnection =
                        MoPubHttpUrlConnection.getHttpUrlConnection(resourceUrl);

                in = new BufferedInputStream(urlConnection.getInputStream());

                // When the response carries a Location header, the file name comes from that URI
                // instead of the request URL.
                String redirectedLocation = urlConnection.getHeaderField(ResponseHeader.LOCATION.getKey());
                final URI redirectedUri;
                if (!TextUtils.isEmpty(redirectedLocation)) {
                    redirectedUri = URI.create(redirectedLocation);
                } else {
                    redirectedUri = uri;
                }
                final Map<String, List<String>> headerMap =
                        urlConnection.getHeaderFields();
                filename = getFileName(redirectedUri, headerMap);
                file = new File(picturesDirectory, filename);
                out = new FileOutputStream(file);

                // Scanning and the true result come only after the whole body is copied; the
                // finally block closes both streams on every path.
                Streams.copyContent(in, out);
                scanFile(file.toString());
                isSavedToDisk = true;
            } catch (Exception e) {
                isSavedToDisk = false;
            } finally {
                Streams.closeStream(in);
                Streams.closeStream(out);
            }
        }

        return isSavedToDisk;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        reportResult(result);
    }

    /**
     * A null or false result calls onFailure; only true calls onSuccess.
     */
    protected void reportResult(Boolean isDownloadedSucceeded) {
        if (isDownloadedSucceeded != null && isDownloadedSucceeded) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}

/*
 * Runs one playlist request as a Runnable, in this order: it builds post data from the params,
 * joins the base URL with PlaylistRequest.path, posts the data as JSON, and parses the response
 * body into a Playlist for the listener. Any step that yields null or empty reports onError and
 * returns, so later steps never run on missing data. When every step succeeds, the listener gets
 * exactly one onPlaylist call.
 */
package com.millennialmedia.internal.request;

import android.text.TextUtils;

import com.millennialmedia.SdkLog;
import com.millennialmedia.internal.BaseUrlProvider;
import com.millennialmedia.internal.Playlist;
import com.millennialmedia.internal.http.HttpClient;
import com.millennialmedia.internal.http.HttpResponse;

import java.util.Map;

class PlaylistRequestTask implements Runnable {
    final PlaylistRequest request;
    final Map postParams;
    final PlaylistListener listener;

    PlaylistRequestTask(PlaylistRequest request, Map postParams, PlaylistListener listener) {
        this.request = request;
        this.postParams = postParams;
        this.listener = listener;
    }

    @Override
    public void run() {
        String postData = PlaylistRequest.createPostData(postParams);
        if (postData == null) {
            listener.onError(new RuntimeException("Unable to create post request data"));
            return;
        }

        String baseUrl = BaseUrlProvider.getBaseUrl();
        if (baseUrl == null) {
            listener.onError(new RuntimeException("Unable to determine base url for request"));
            return;
        }

        // Plain concatenation, so any slash between the base URL and the path must already be part
        // of one of them.
        String url = baseUrl.concat(PlaylistRequest.path);

        if (SdkLog.isDebugEnabled()) {
            SdkLog.d(PlaylistRequest.TAG, "Request\n\turl: " + url + "\n\tpost data: " + postData);
        }

        HttpResponse httpResponse = HttpClient.post(url, postData, "application/json");

        // A null or empty body is treated as a failed request; the HTTP status is not checked
        // here.
        if (TextUtils.isEmpty(httpResponse.content)) {
            listener.onError(new RuntimeException("Post request failed to get ad"));
            return;
        }

        if (SdkLog.isDebugEnabled()) {
            SdkLog.d(PlaylistRequest.TAG, "Response content:\n" + httpResponse.content);
        }

        // A null result means the content could not be parsed into a playlist.
        final Playlist playlist = PlaylistRequest.parsePlaylist(httpResponse.content);
        if (playlist == null) {
            listener.onError(new RuntimeException("Unable to get valid playlist"));
            return;
        }

        listener.onPlaylist(playlist);
    }

}

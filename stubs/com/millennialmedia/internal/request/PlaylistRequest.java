// Stand-in for the Millennial SDK's playlist request: builds the post data from the parameters
// as JSON; a response body gives no playlist.
package com.millennialmedia.internal.request;

import com.millennialmedia.internal.Playlist;

import org.json.JSONObject;

import java.util.Map;

final class PlaylistRequest {
    static final String TAG = "PlaylistRequest";
    static final String path = "/playlist";

    static String createPostData(Map params) {
        return params == null ? null : new JSONObject(params).toString();
    }

    /**
     * Always null here; the SDK parses the content into a playlist.
     */
    static Playlist parsePlaylist(String content) {
        return null;
    }
}

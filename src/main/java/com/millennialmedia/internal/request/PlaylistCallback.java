package com.millennialmedia.internal.request;

import com.millennialmedia.internal.Playlist;

/**
 * Callers receive either a playlist or an error for each request; the playlist passed here is
 * non-null when delivered through the adapter.
 */
public interface PlaylistCallback {
    /**
     * Called when a playlist is retrieved
     */
    void onPlaylist(Playlist playlist);

    /**
     * Called when there is an error during the playlist request
     *
     * @param throwable The exception that caused the error
     */
    void onError(Throwable throwable);
}

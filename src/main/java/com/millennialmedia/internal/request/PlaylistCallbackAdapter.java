/*
 * Adapts PlaylistListener results to a PlaylistCallback, passing errors through and turning a null
 * playlist into an error so the callback never receives null.
 */
package com.millennialmedia.internal.request;

import com.millennialmedia.internal.Playlist;

final class PlaylistCallbackAdapter implements PlaylistListener {
    final PlaylistCallback callback;

    PlaylistCallbackAdapter(final PlaylistCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPlaylist(final Playlist playlist) {
        // A null playlist is reported through onError, so onPlaylist only ever gets a non-null
        // value.
        if (playlist != null) {
            callback.onPlaylist(playlist);
        } else {
            callback.onError(new RuntimeException("Playlist provided by adapter is null"));
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        callback.onError(throwable);
    }
}

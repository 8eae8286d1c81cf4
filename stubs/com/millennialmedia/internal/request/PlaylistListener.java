// Stand-in for the Millennial SDK's playlist request listener: a playlist or an error.
package com.millennialmedia.internal.request;

import com.millennialmedia.internal.Playlist;

interface PlaylistListener {
    void onPlaylist(Playlist playlist);

    void onError(Throwable throwable);
}

// Stand-in for the MoPub SDK's MRAID command failure listener.
package com.mopub.mraid;

interface CommandFailureListener {
    void onFailure(MraidCommandException reason);
}

// Stand-in for the MoPub SDK's MRAID command failure listener.
package com.mopub.mraid;

interface ag {
    void onFailure(i reason);
}

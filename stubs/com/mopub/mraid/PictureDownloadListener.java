// Stand-in for the MoPub SDK's picture download listener: told whether the picture was saved.
package com.mopub.mraid;

interface PictureDownloadListener {
    void onSuccess();

    void onFailure();
}

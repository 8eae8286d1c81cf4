// Stand-in for the Millennial SDK's inline banner listener: loaded onLoaded, failed onLoadFailed, and
// four other banner events.
package com.millennialmedia;

public interface InlineBannerListener {
    void onLoaded(InlineBanner banner);

    void onLoadFailed(InlineBanner banner, BannerError error);

    void b(InlineBanner banner);

    void c(InlineBanner banner);

    void d(InlineBanner banner);

    void e(InlineBanner banner);
}

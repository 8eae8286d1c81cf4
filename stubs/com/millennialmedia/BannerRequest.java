// Stand-in for the Millennial SDK's banner request: the sizes asked for change nothing without a
// network.
package com.millennialmedia;

public class BannerRequest {

    public void addSize(BannerSize size) {
    }
}

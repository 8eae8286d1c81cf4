// Stand-in for the Millennial SDK's banner sizes: the two the app asks for.
package com.millennialmedia;

public enum BannerSize {
    c,
    h
}

// Stand-in for the Millennial SDK's playlist of ads for one request.
package com.millennialmedia.internal;

public class Playlist {
}

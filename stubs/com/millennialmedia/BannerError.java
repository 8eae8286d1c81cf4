// Stand-in for the Millennial SDK's load error handed to the listener.
package com.millennialmedia;

public class BannerError {
}

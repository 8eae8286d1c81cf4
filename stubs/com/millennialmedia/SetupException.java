// Stand-in for the Millennial SDK's set-up error; the stand-in banner never raises it.
package com.millennialmedia;

public class SetupException extends Exception {
}

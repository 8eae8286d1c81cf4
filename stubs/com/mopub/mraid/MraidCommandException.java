// Stand-in for the MoPub SDK's MRAID command error: its message says why the command failed.
package com.mopub.mraid;

class MraidCommandException extends Exception {
}

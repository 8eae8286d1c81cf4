// Stand-in for the MoPub SDK's argument checks: a null argument throws.
package com.mopub.common;

public final class Preconditions {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }
}

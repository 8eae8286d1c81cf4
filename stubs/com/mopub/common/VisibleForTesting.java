// Stand-in for the MoPub SDK's marker of parts made visible for tests.
package com.mopub.common;

public @interface VisibleForTesting {
}

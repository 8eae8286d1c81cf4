// Stand-in for the InMobi SDK's set-up: keeps the account id that the stand-in banner needs.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {

    private static String accountId;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }

    public static String getAccountId() {
        return accountId;
    }
}

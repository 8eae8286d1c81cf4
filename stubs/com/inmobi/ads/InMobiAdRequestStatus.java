// Stand-in for the InMobi SDK's load status: the message of a failed load.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

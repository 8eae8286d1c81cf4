// Stand-in for the Millennial SDK's banner request: the sizes asked for change nothing without a
// network.
package com.millennialmedia;

public class u {

    public void a(p size) {
    }
}

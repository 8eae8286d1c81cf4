// Stand-in for the JS bridge library's default handler: takes calls that name no handler and
// does nothing with them.
package com.a.a.a;

public class e implements a_2 {

    @Override
    public void a(String data, d callback) {
    }
}

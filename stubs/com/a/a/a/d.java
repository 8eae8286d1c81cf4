// Stand-in for the JS bridge library's callback: receives the answer's data.
package com.a.a.a;

public interface d {
    void a(String data);
}

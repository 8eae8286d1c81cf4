// Stand-in for the Millennial SDK's inline banner listener: loaded a(b), failed a(b, v), and
// four other banner events.
package com.millennialmedia;

public interface w {
    void a(b banner);

    void a(b banner, v error);

    void b(b banner);

    void c(b banner);

    void d(b banner);

    void e(b banner);
}

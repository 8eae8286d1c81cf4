// Stand-in for the Millennial SDK's HTTP response: its body.
package com.millennialmedia.internal.http;

public class HttpResponse {
    public String content;
}

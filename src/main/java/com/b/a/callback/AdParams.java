/*
 * A plain holder of three public strings: name, value and format.
 */
package com.b.a.callback;

public class AdParams {
    public String name;
    public String value;
    public String format;
}

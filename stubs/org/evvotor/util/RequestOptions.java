// Stand-in for the speech SDK's request options; the code reads none of them.
package org.evvotor.util;

public class RequestOptions
{
}

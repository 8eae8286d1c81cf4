// Stand-in for the speech SDK's recognition callback; the code calls none of its members.
package org.evvotor;

public interface RecognitionCallback
{
}

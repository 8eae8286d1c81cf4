// Stand-in for the speech SDK's recognizer configuration; the code reads none of it.
package org.evvotor.util;

public class SpeechConfig
{
}

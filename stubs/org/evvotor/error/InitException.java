// Stands in for the speech SDK's error of the same name: the engine cannot start.
package org.evvotor.error;

public class InitException extends Exception
{
    public InitException()
    {
        super("Speech engine could not be started.");
    }
}

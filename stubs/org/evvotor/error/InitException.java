package org.evvotor.error;

/**
 * Stands in for the speech SDK's error of the same name: the engine cannot start.
 */
public class InitException extends Exception
{
    public InitException()
    {
        super("Speech engine could not be started.");
    }
}

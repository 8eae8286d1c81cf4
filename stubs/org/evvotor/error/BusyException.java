package org.evvotor.error;

/**
 * Stands in for the speech SDK's busy error: the engine is already speaking.
 */
public class BusyException extends Exception
{
    public BusyException(String message)
    {
        super(message);
    }
}

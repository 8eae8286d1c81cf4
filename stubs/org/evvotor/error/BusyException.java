// Stands in for the speech SDK's busy error: the engine is already speaking.
package org.evvotor.error;

public class BusyException extends Exception
{
    public BusyException(String message)
    {
        super(message);
    }
}

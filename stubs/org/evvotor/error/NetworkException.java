// Stands in for the speech SDK's error of the same name: the network is not available.
package org.evvotor.error;

public class NetworkException extends Exception
{
    public NetworkException(String message)
    {
        super(message);
    }
}

package org.evvotor;

/**
 * Enum to encapsulate different event types available for subscription and
 * callback
 *
 */
public enum PlayEvent
{
    PLAY_STARTED, PLAY_SUCCESSFUL, PLAY_STOPPED, PLAY_FAILURE, PLAY_CANCELED
}

package org.evvotor;

/**
 * Receives playback position updates.
 *
 */
interface PositionListener
{
    void onPosition(int mark);
}

/*
 * Runs on its own thread once playback starts, created by EventDispatchThread. It first waits
 * until the player reports a position below the 300000 threshold. It then walks the owner's words
 * or marks in order, firing each callback before waiting until the position reaches that entry's
 * cumulative end. The thread ends when the list is exhausted, when setRunning(false) arrives from
 * another thread, when a position read fails, or after a 5-second stall.
 */
package org.evvotor;

/**
 * Follows the playback position and reports progress: mode 1 reports word
 * ranges of the text, mode 0 reports marks.
 */
class ChunkStreamer extends Thread
{

    /**
     * Declared volatile because EventDispatchThread clears it from another thread and both loops
     * re-read it.
     */
    volatile boolean running = true;

    int mode;
    String text;
    final SpeechSynthesis owner;

    public ChunkStreamer(SpeechSynthesis owner, String text, int mode) {
        this.owner = owner;
        this.text = text;
        this.mode = mode;
    }

    public void setRunning(boolean running)
    {
        this.running = running;
    }

    @Override
    public void run()
    {
        if (mode == 1)
        {
            int count = owner.words.count();
            // Starting at 300000 keeps the wait loop below running if the first position read
            // throws.
            int lastSearch = 0, lastLen = 0, playbackPosition = 300000;
            try
            {
                playbackPosition = owner.getPosition();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            // Polls every 100 ms until the player reports a position below 300000, or the stream is
            // stopped or interrupted.
            while (playbackPosition >= 300000 && running)
            {
                try
                {
                    Thread.sleep(100);
                    playbackPosition = owner.getPosition();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    return;
                }
            }

            for (int i = 0; i < count; i++)
            {
                String str = owner.words.getText(i);
                // Searches from the end of the previous word, so repeated words map to successive
                // occurrences. For the text "go go", the first "go" yields the range 0–2 and the
                // second yields 3–5.
                lastSearch = text.indexOf(str, lastSearch) + str.length();
                // lastLen is the cumulative end time of word i; with durations 200 and 300 it
                // waits until 200, then until 500.
                lastLen += owner.words.getDuration(i);
                if (!running) return;

                // The range is reported when the word starts, before waiting for its duration to
                // elapse.
                owner.textCallback.onTextRange(lastSearch - str.length(), lastSearch);
                try
                {
                    playbackPosition = owner.getPosition();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    return;
                }

                // The stall clock restarts for each word, and a stall of 5000 ms or more stops the
                // whole stream, not just this word.
                float time = System.nanoTime();
                // Polls the position continuously without sleeping until it reaches the word's
                // cumulative end.
                while (playbackPosition < lastLen)
                {
                    try
                    {
                        playbackPosition = owner.getPosition();
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                        return;
                    }

                    if ((int) ((System.nanoTime() - time) / 1000000F) >= 5000)
                    {
                        // Clearing running breaks this wait, and the check at the top of the next
                        // iteration then returns.
                        running = false;
                    }
                    if (!running) break;

                }
            }
        }
        else if (mode == 0)
        {
            // Mode 0 reads marks instead of words and never uses text.
            int count = owner.marks.count();
            int playbackPosition = 300000;
            try
            {
                playbackPosition = owner.getPosition();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            while (playbackPosition >= 300000 && running)
            {
                try
                {
                    Thread.sleep(100);
                    playbackPosition = owner.getPosition();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                    return;
                }
            }
            int lastLen = 0;
            for (int i = 0; i < count; i++)
            {
                // Mark end times accumulate in the same way as word end times in mode 1.
                lastLen += owner.marks.getDuration(i);

                if (!running) return;

                // Each mark is reported as soon as it is reached, then the loop waits until
                // playback passes its cumulative end.
                owner.markCallback.onProgress(owner.marks.getMark(i));

                try
                {
                    playbackPosition = owner.getPosition();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    return;
                }

                float time = System.nanoTime();
                while (playbackPosition < lastLen)
                {
                    try
                    {
                        playbackPosition = owner.getPosition();
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                        return;
                    }

                    if ((int) ((System.nanoTime() - time) / 1000000F) >= 5000)
                    {
                        running = false;
                    }
                    if (!running) break;
                }
            }

        }
    }
}

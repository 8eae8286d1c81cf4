package org.evvotor;

import org.evvotor.util.RequestOptions;

/**
 * Wraps request configuration for a playback request
 *
 */
class SpeechRequest
{
    public int rate, id, length;
    public String text;
    public RequestOptions options;
    public PipeRecord pipeRecord;

    final SpeechSynthesis owner;

    public SpeechRequest(SpeechSynthesis a, RequestOptions options, int rate, int id, String txt, PipeRecord record,
                         int length) {
        owner = a;
        this.options = options;
        this.rate = rate;
        this.id = id;
        text = txt;
        this.pipeRecord = record;
        this.length = length;
    }
}

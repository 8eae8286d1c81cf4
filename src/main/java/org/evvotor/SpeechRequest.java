/*
 * Bundles one playback request's options, rate, id, text, pipe record and length together with the
 * SpeechSynthesis that owns it. All of these fields are public and are stored without any checks.
 */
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

    /**
     * The owner is the only final field; the other fields may be reassigned after construction.
     */
    final SpeechSynthesis owner;

    public SpeechRequest(SpeechSynthesis owner, RequestOptions options, int rate, int id, String text, PipeRecord record,
                         int length) {
        this.owner = owner;
        this.options = options;
        this.rate = rate;
        this.id = id;
        this.text = text;
        this.pipeRecord = record;
        this.length = length;
    }
}

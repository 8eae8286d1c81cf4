package org.evvotor;

/**
 * Record parsed from a pipe-delimited string
 *
 */
class PipeRecord
{
    public int startIndex;
    public int endIndex;
    public String text;
    public String label;

    private PipeRecord(int start, int end, String text, String label)
    {
        startIndex = start;
        endIndex = end;
        this.text = text;
        this.label = label;
    }

    /**
     * Parse a 4-component pipe-delimited string to a record
     * @param pipedString
     *            String to parse
     * @return PipeRecord object, or null if the string cannot be parsed
     */
    public static PipeRecord parse(String pipedString)
    {
        try
        {
            String[] parts = new String[4];
            int index = 0;
            String sub;
            // With fewer than three pipes the later parts reuse the last segment; "1|2|ab" sets
            // text and label both to "ab".
            int pipeIndex = pipedString.indexOf("|");
            int offset = 0;
            while (index < parts.length)
            {
                if (pipeIndex == -1)
                {
                    sub = pipedString.substring(offset);
                }
                else
                {
                    sub = pipedString.substring(offset, pipeIndex);
                }
                parts[index++] = sub;
                // When no pipe is left, offset stays, so later parts reuse the last segment.
                if (pipeIndex != -1) offset = pipeIndex + 1;
                pipeIndex = pipedString.indexOf("|", offset);
            }
            return new PipeRecord(Integer.parseInt(parts[0]), Integer
                    .parseInt(parts[1]), parts[2], parts[3]);
        }
        catch (Exception e)
        {
            // Any failure, such as a non-number in the first two parts or null input, gives null.
            return null;
        }
    }
}

/*
 * Reverses a three-stage byte transform in place on the caller's array, then decodes what remains
 * as UTF-8. The stages are an XOR with firstMask, a swap pass driven by shuffleIndices within each
 * 1024-byte block, and an XOR with secondMask. The last 24 bytes of each block are then dropped.
 * All three tables start zeroed and must be filled before decode is called.
 */
package com.galdanix.dict.enlat.free;

import java.io.UnsupportedEncodingException;

public class StringDecoder {

    // XOR key applied after the shuffle
    byte[] secondMask = new byte[1024];

    // per-block permutation used by the shuffle
    int[] shuffleIndices = new int[1024];

    // XOR key applied before the shuffle
    byte[] firstMask = new byte[1024];

    byte[] tailPad = { 21, (byte) 146, 40, 2, 95, 33, 48, (byte) 228, 40,
            (byte) 162, 96, (byte) 201, (byte) 137, (byte) 198, (byte) 181, 24,
            (byte) 131, 63, 13, (byte) 181, 92, 42, 88, 22 };

    public String decode(byte[] src) {
        int swap;
        int sl = src.length;
        int[] indexes = new int[1024];

        // first mask
        for (int i = 1; i <= sl; i++) {
            // The byte at offset p uses mask entry (p+1) mod 1024, so byte 0 takes firstMask[1]
            // and byte 1023 takes firstMask[0].
            int ii = i;
            while (ii >= 1024) {
                ii -= 1024;
            }
            src[i - 1] = (byte) (src[i - 1] ^ firstMask[ii]);
        }

        // shuffle
        for (int cb = 0; cb < sl; cb += 1024) {
            int rl = sl - cb;
            if (rl > 1024) {
                rl = 1024;
            }

            // Only targets inside the current block are kept, in table order, so a shorter final
            // block still gets in-range swap partners.
            int iBuf = 0;
            for (int i = 0; i <= 1023; i++) {
                if (shuffleIndices[i] < rl) {
                    indexes[iBuf] = shuffleIndices[i];
                    iBuf++;
                }
            }

            // Swaps run from the block's end toward its start, and each swap sees bytes already
            // moved by later positions.
            for (int i = rl - 1; i >= 0; i--) {
                swap = src[i + cb];
                src[i + cb] = src[indexes[i] + cb];
                src[indexes[i] + cb] = (byte) swap;
            }
        }

        // second mask
        for (int i = 1; i <= sl; i++) {
            int ii = i;
            while (ii >= 1024) {
                ii -= 1024;
            }
            src[i - 1] = (byte) (src[i - 1] ^ secondMask[ii]);
        }

        // every 1024-byte block ends with 24 padding bytes that are dropped
        byte[] res = new byte[sl
                - ((int) Math.floor((sl - 1) / 1024) * 24 + 24)];

        // For a 2048-byte input, 2047/1024*24+24 = 48 bytes are dropped, leaving 2000 bytes,
        // because offsets 1000–1023 and 2024–2047 are skipped.
        for (int ibuf = 0, i = 0; i < sl; i++) {
            int block = ((int) Math.floor(i / (double) 1024)) * 1024;
            int blockLen = sl - block;

            if (blockLen > 1024) {
                blockLen = 1024;
            }

            if (i < block + (blockLen - 24)) {
                res[ibuf++] = src[i];
            }
        }

        String result;
        try {
            // The checked exception only fires if the runtime lacks UTF-8, and then a fixed
            // message string is returned instead.
            result = new String(res, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            result = "error while decoding";
        }
        return result;
    }
}

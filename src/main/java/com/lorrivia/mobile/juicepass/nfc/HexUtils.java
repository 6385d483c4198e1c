/*
 * Converts between byte arrays and uppercase hex text using one shared digit table. The static
 * methods just forward to the Companion singleton, which holds the actual loops, and each byte
 * maps to exactly two characters, high nibble first.
 */
package com.lorrivia.mobile.juicepass.nfc;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class HexUtils {
    private static final String hexChars;
    private static final char[] hexDigits;
    public static final HexUtils.Companion Companion;

    static {
        Companion = new HexUtils.Companion();
        hexChars = "0123456789ABCDEF";
        hexDigits = hexChars.toCharArray();
    }

    public static final String getHexChars() {
        return hexChars;
    }

    public static final char[] getHexDigits() {
        return hexDigits;
    }

    public static final String toHexString(byte[] byteArray) {
        return Companion.bytesToHex(byteArray);
    }

    public static final byte[] fromHexString(String data) {
        return Companion.hexToBytes(data);
    }

    public static final class Companion {
        /**
         * Masks before shifting so negative bytes still index 0 to 15: byte -1 gives (-1 & 240)
         * >>> 4 = 15 and -1 & 15 = 15, so "FF". An empty array gives "".
         */
        public final String bytesToHex(byte[] byteArray) {
            StringBuffer result = new StringBuffer();
            int i = 0;
            int length = byteArray.length;
            while(i < length) {
                result.append(HexUtils.getHexDigits()[(byteArray[i] & 240) >>> 4]);
                result.append(HexUtils.getHexDigits()[byteArray[i] & 15]);
                ++i;
            }

            return result.toString();
        }

        /**
         * Length must be even, or the last charAt(i + 1) throws; "" gives an empty array. Only
         * uppercase digits match: an unmatched character yields -1, so "a0" becomes 0xF0.
         */
        public final byte[] hexToBytes(String data) {
            byte[] buf = new byte[data.length() / 2];
            // Walks the even indices 0, 2, ... below the length. For an empty string the range is
            // empty (first 0, last -1), and the early return below hands back the zero-length
            // buffer.
            IntProgression progression = RangesKt.step(RangesKt.until(0, data.length()), 2);
            int i = progression.getFirst();
            int last = progression.getLast();
            int step = progression.getStep();
            if (step >= 0) {
                if (i > last) {
                    return buf;
                }
            } else if (i < last) {
                return buf;
            }

            while(true) {
                // Example "0A1F": i = 0 gives 0 << 4 | 10 = 0x0A at index 0, and i = 2 gives 1 <<
                // 4 | 15 = 0x1F at index 1.
                int index = i >> 1;
                int high = StringsKt.indexOf(HexUtils.getHexChars(), data.charAt(i), 0, false);
                int low = StringsKt.indexOf(HexUtils.getHexChars(), data.charAt(i + 1), 0, false);
                buf[index] = (byte)(high << 4 | low);
                if (i == last) {
                    break;
                }

                i += step;
            }

            return buf;
        }

        private Companion() {
        }
    }
}

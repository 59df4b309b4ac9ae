/*
 * Converts bytes to and from standard Base64 with '=' padding, in one pass over the whole input.
 * decode runs a fast path over groups of four valid characters, then a per-character state machine
 * that skips bytes outside the alphabet and checks the padding. encode sizes its output exactly
 * and packs every three bytes into four characters. Decoder and Encoder only carry the tables and
 * settings each method reads.
 */
package codec;

import java.io.UnsupportedEncodingException;

public class Base642 {
    /**
     * Holds the output buffer that both Decoder and Encoder fill.
     */
    public static abstract class Coder {
        public byte[] output;
    }

    // CODEC 解码
    public static byte[] decode(byte[] input) {
        int len = input.length;

        // The len*3/4 size is enough for every valid character; skipped bytes and padding leave op
        // smaller, and the result is then trimmed.
        Decoder helper = new Decoder(new byte[(len * 3) / 4]);

        byte[] output = helper.output;

        int[] decodeTable = helper.decodeTable;

        int op = 0;
        int state = 0;
        int value = 0;
        int i = 0;
        while (i < len) {
            if (state == 0) {
                // Any -1 or -2 entry makes the combined value negative, so this loop only takes
                // groups of four alphabet characters and writes three bytes from 24 bits.
                while ((i + 4) <= len &&
                        (value = ((decodeTable[input[i] & 0xff] << 18) |
                                (decodeTable[input[i + 1] & 0xff] << 12) |
                                (decodeTable[input[i + 2] & 0xff] << 6) |
                                (decodeTable[input[i + 3] & 0xff]))) >= 0) {
                    output[op+2] = (byte) value;
                    output[op+1] = (byte) (value >> 8);
                    output[op] = (byte) (value >> 16);
                    op += 3;
                    i += 4;
                }
                if (i >= len) {
                    break;
                }
            }

            // state counts the sextets held in value (0 to 3); 4 means one '=' followed two
            // characters, and 5 means padding is complete. -1 entries are skipped in every state,
            // and '=' anywhere else throws.
            int p = decodeTable[input[i++] & 0xff];

            switch (state) {
                case 0:
                    if (p >= 0) {
                        value = p;

                        ++state;
                    } else if (p != -1) {

                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 1:

                    if (p >= 0) {
                        value = (value << 6) | p;

                        ++state;
                    } else if (p != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 2:

                    if (p >= 0) {
                        value = (value << 6) | p;

                        ++state;
                    } else if (p == -2) {
                        // Two characters then '=' hold 12 bits, so value >> 4 drops the 4 spare
                        // bits and leaves one byte.
                        output[op++] = (byte) (value >> 4);
                        state = 4;
                    } else if (p != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 3:

                    if (p >= 0) {
                        value = (value << 6) | p;
                        output[op + 2] = (byte) value;
                        output[op + 1] = (byte) (value >> 8);
                        output[op] = (byte) (value >> 16);
                        op += 3;
                        state = 0;
                    } else if (p == -2) {
                        // Example "TWE=": 19, 22 and 4 pack into 79236; value >> 10 is 77 and
                        // value >> 2 cut to a byte is 97, giving "Ma".
                        output[op + 1] = (byte) (value >> 2);
                        output[op] = (byte) (value >> 10);
                        op += 2;
                        state = 5;
                    } else if (p != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 4:

                    if (p == -2) {
                        ++state;
                    } else if (p != -1) {
                        throw new IllegalArgumentException("bad base-64");
                    }
                    break;
                case 5:

                    // After padding, only skipped bytes may follow; case 5 falls through to
                    // default's break.
                    if (p != -1)  {
                        throw new IllegalArgumentException("bad base-64");
                    }
                default:
                    break;
            }
        }

        int savedState = state;

        // Input that ends without padding is accepted: 2 leftover characters give one byte and 3
        // give two. A single leftover character or a lone '=' throws.
        switch (savedState) {
            case 2:
                output[op++] = (byte) (value >> 4);
                break;
            case 3:
                output[op++] = (byte) (value >> 10);
                output[op++] = (byte) (value >> 2);
                break;
            case 1:

                throw new IllegalArgumentException("bad base-64");
            case 4:
                // 只读到一个 '='，缺少第二个
                throw new IllegalArgumentException("bad base-64");
        }

        // When every slot was filled, empty input included, the buffer itself is returned;
        // otherwise only op bytes are copied out.
        if (op == output.length) {
            return output;
        }

        byte[] temp = new byte[op];
        System.arraycopy(output, 0, temp, 0, op);
        return temp;
    }

    // CODEC 编码
    public static byte[] encode(byte[] input) {
        int _size = input.length;
        Encoder encoder = new Encoder();
        // 计算编码后字节数组的输出长度（输出byte[].length）
        int outputLength = (_size / 3) * 4;
        if (encoder.padding) {
            // With padding every started group costs 4 characters, so 5 bytes need (5/3)*4 + 4 =
            // 8.
            if (_size % 3 > 0) {
                // padding=true情况下需要补未满3字节的部分
                outputLength += 4;
            }
        } else {
            switch (_size % 3) {
                case 1:
                    // 字节数除3余1补2位
                    outputLength += 2;
                    break;
                case 2:
                    // 字节数除3余2补3位
                    outputLength += 3;
                    break;
            }
        }

        byte[] output = new byte[outputLength];
        encoder.output = output;
        int op = 0;

        int max = encoder.lineLength;
        int pos = 0;
        // Each full group packs three bytes into a 24-bit int and emits four 6-bit alphabet
        // indices, highest bits first.
        for (; pos + 3 <= _size; pos += 3) {
            // 编码前的数据3字节=3*8位二进制
            int p = (input[pos] & 0xff) << 16;
            // 向左移8位=1字节的长度
            p |= (input[pos + 1] & 0xff) << 8;
            p |= input[pos + 2] & 0xff;

            // 编码后的数据4字节=4*6位二进制
            output[op] = encoder.alphabet[(p >> 18) & 0x3f];
            output[op + 1] = encoder.alphabet[(p >> 12) & 0x3f];
            output[op + 2] = encoder.alphabet[(p >> 6) & 0x3f];
            output[op + 3] = encoder.alphabet[p & 0x3f];
            op += 4;

            if (--max == 0) {
                output[op++] = '\n';
                max = 19;
            }
        }

        // 源文件剩余字节长度=1或者=2
        int tail = encoder.pending;
        // pending is 0 here, so remnant equals pos and the branches test whether 1 or 2 input
        // bytes remain.
        int remnant = pos - tail;
        byte[] src = encoder.tail;
        // 已从 tail 中取出的字节数
        int t = 0;

        if (remnant == _size - 1) {
            int p;
            if (tail > 0) {
                p = src[t++] & 0xff;
            } else {
                p = input[pos] & 0xff;
            }
            // One byte shifted left 4 fills 12 bits, which gives two characters and then "=="; op
            // moves by 4 to cover the padding.
            p <<= 4;

            encoder.pending = tail - t;

            output[op] = encoder.alphabet[(p >> 6) & 0x3f];
            output[op + 1] = encoder.alphabet[p & 0x3f];

            if (encoder.padding) {
                output[op + 2] = '=';
                output[op + 3] = '=';
            }
            op += 4;
        } else if (remnant == _size - 2) {
            int p;
            if (tail > 1) {
                p = src[t++] & 0xff;
            } else {
                p = input[pos++] & 0xff;
            }
            // Two bytes become 18 bits (first << 10, second << 2): 77 and 97 give 79236, which
            // yields the indices 19, 22 and 4, i.e. "TWE", followed by '='.
            p <<= 10;

            if (tail > 0) {
                p |= (src[t++] & 0xff) << 2;
            } else {
                p |= (input[pos++] & 0xff) << 2;
            }

            encoder.pending = tail - t;

            output[op] = encoder.alphabet[(p >> 12) & 0x3f];
            output[op + 1] = encoder.alphabet[(p >> 6) & 0x3f];
            output[op + 2] = encoder.alphabet[p & 0x3f];
            op += 3;

            if (encoder.padding) {
                output[op++] = '=';
            }
        }
        encoder.lineLength = max;

        return encoder.output;
    }

    /**
     * Every Java platform must support US-ASCII, so the catch is not expected to run and becomes
     * an AssertionError.
     */
    public static String encodeToString(byte[] input) {
        try {
            return new String(encode(input), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Decoding state: the output buffer and the table from byte to sextet (-1 skip, -2 '='). */
    public static class Decoder extends Coder {
        /**
         * Every byte starts at -1, so decode skips anything outside the alphabet, whitespace
         * included; alphabet bytes map to 0-63 and '=' maps to -2. All Decoders share this one
         * table.
         */
        private static final int[] DECODE = new int[256];

        static {
            java.util.Arrays.fill(DECODE, -1);
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
            for (int i = 0; i < alphabet.length(); i++) {
                DECODE[alphabet.charAt(i)] = i;
            }
            DECODE['='] = -2;
        }

        public final int[] decodeTable = DECODE;

        public Decoder(byte[] output) {
            this.output = output;
        }
    }

    /**
     * Encoding settings: standard alphabet, '=' padding, no line wrapping (lineLength -1 never
     * counts down to 0; encode() sizes its output without newlines).
     */
    public static class Encoder extends Coder {
        private static final byte[] ENCODE =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

        public final byte[] alphabet = ENCODE;
        public final boolean padding = true;
        /** 4-character groups left on the current line; -1 = no wrapping. */
        public int lineLength = -1;
        /** Bytes held over in tail from an earlier call (none for a one-shot encode). */
        public int pending = 0;
        /**
         * Holds at most the two bytes a group can leave over; encode reads it only while pending
         * is positive.
         */
        public final byte[] tail = new byte[2];
    }
}

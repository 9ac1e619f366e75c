/*
 * Encodes bytes to Base64 text and decodes it back through one shared Base64Coder, whose decode
 * table is built from its encode table when it is constructed. The static wrappers either stream
 * into a caller's OutputStream and return the count written, or collect into a
 * ByteArrayOutputStream sized from the input length and rethrow its IOException as
 * RuntimeException. Decoding drops trailing whitespace and skips whitespace between characters. It
 * decodes the last four characters on their own, so their padding decides whether one, two or
 * three bytes end the output.
 */
package cn.veltanix.mobile.key.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {
    /**
     * One coder serves all static methods; it keeps no per-call state, only its tables and PAD.
     */
    private static final Base64Coder codec = new Base64Coder();

    public static class Base64Coder {
        protected final byte[] ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
        protected byte PAD = 61;
        /**
         * Indexed by character code, hence 128 entries. Codes not in ENCODE_TABLE stay 0.
         */
        protected final byte[] DECODE_TABLE = new byte[128];

        public Base64Coder() {
            initDecodeTable();
        }

        protected void initDecodeTable() {
            int i = 0;
            while (true) {
                if (i < this.ENCODE_TABLE.length) {
                    // Inverse mapping: the symbol at index i maps back to i, so
                    // DECODE_TABLE[ENCODE_TABLE[5]] is 5.
                    this.DECODE_TABLE[this.ENCODE_TABLE[i]] = (byte) i;
                    i++;
                } else {
                    return;
                }
            }
        }

        public int encodeBytes(byte[] in, int inPos, int inAvail, OutputStream out) throws IOException {
            // Whole 3-byte groups are encoded in the loop and the 1 or 2 leftover bytes after it.
            // For 7 bytes: modulus 1, dataLength 6, two full quads then one padded quad.
            int modulus = inAvail % 3;
            int dataLength = inAvail - modulus;
            int end = inPos + dataLength;
            while (inPos < end) {
                int b0 = in[inPos] & 255;
                int b1 = in[inPos + 1] & 255;
                int b2 = in[inPos + 2] & 255;
                // The 24 bits become four 6-bit indices: top 6 of b0; low 2 of b0 with top 4 of
                // b1; low 4 of b1 with top 2 of b2; low 6 of b2. The & 63 drops bits shifted
                // above.
                out.write(this.ENCODE_TABLE[(b0 >>> 2) & 63]);
                out.write(this.ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 63]);
                out.write(this.ENCODE_TABLE[((b1 << 2) | (b2 >>> 6)) & 63]);
                out.write(this.ENCODE_TABLE[b2 & 63]);
                inPos += 3;
            }
            if (modulus == 1) {
                int b0 = in[end] & 255;
                out.write(this.ENCODE_TABLE[(b0 >>> 2) & 63]);
                // A single leftover byte yields two symbols, the second holding its low 2 bits
                // shifted up, then two PAD bytes.
                out.write(this.ENCODE_TABLE[(b0 << 4) & 63]);
                out.write(this.PAD);
                out.write(this.PAD);
            } else if (modulus == 2) {
                int b0 = in[end] & 255;
                int b1 = in[end + 1] & 255;
                out.write(this.ENCODE_TABLE[(b0 >>> 2) & 63]);
                out.write(this.ENCODE_TABLE[((b0 << 4) | (b1 >>> 4)) & 63]);
                // Two leftover bytes yield three symbols and one PAD.
                out.write(this.ENCODE_TABLE[(b1 << 2) & 63]);
                out.write(this.PAD);
            }
            // Returns bytes written: 7 input bytes give 6 / 3 * 4 + 4 = 12.
            return dataLength / 3 * 4 + (modulus == 0 ? 0 : 4);
        }

        private int skipWhitespaceBytes(byte[] bArr, int i, int i2) {
            while (i < i2 && isWhitespace((char) bArr[i])) {
                i++;
            }
            return i;
        }

        private int skipWhitespaceString(String str, int i, int i2) {
            while (i < i2 && isWhitespace(str.charAt(i))) {
                i++;
            }
            return i;
        }

        public int decodeBytes(byte[] bytes, int position, int available, OutputStream out) throws IOException {
            int end = position + available;
            // Trimming trailing whitespace puts the last real quad at end - 4 through end - 1.
            while (end > position && isWhitespace((char) bytes[end - 1])) {
                end--;
            }
            // the last quad is decoded separately because of padding
            int finish = end - 4;
            int outLen = 0;
            // Whitespace is skipped only before finish, so the final quad must be four contiguous
            // characters.
            int i = skipWhitespaceBytes(bytes, position, finish);
            while (i < finish) {
                byte b0 = this.DECODE_TABLE[bytes[i]];
                i = skipWhitespaceBytes(bytes, i + 1, finish);
                byte b1 = this.DECODE_TABLE[bytes[i]];
                i = skipWhitespaceBytes(bytes, i + 1, finish);
                byte b2 = this.DECODE_TABLE[bytes[i]];
                i = skipWhitespaceBytes(bytes, i + 1, finish);
                byte b3 = this.DECODE_TABLE[bytes[i]];
                // OutputStream.write keeps only the low 8 bits, so the bits shifted above each
                // byte are discarded.
                out.write(b0 << 2 | b1 >> 4);
                out.write(b1 << 4 | b2 >> 2);
                out.write(b2 << 6 | b3);
                outLen += 3;
                i = skipWhitespaceBytes(bytes, i + 1, finish);
            }
            // The final quad adds 1 to 3 bytes according to its padding.
            return outLen + decodeFinalQuad(out, (char) bytes[finish], (char) bytes[end - 3],
                    (char) bytes[end - 2], (char) bytes[end - 1]);
        }

        /**
         * Same steps as decodeBytes, reading chars from a String instead of a byte range.
         */
        public int decodeString(String s, OutputStream out) throws IOException {
            int slen = s.length();
            while (slen > 0 && isWhitespace(s.charAt(slen - 1))) {
                slen--;
            }
            // the last quad is decoded separately because of padding
            int len = slen - 4;
            int outLen = 0;
            int s_ix = skipWhitespaceString(s, 0, len);
            while (s_ix < len) {
                byte b0 = this.DECODE_TABLE[s.charAt(s_ix)];
                s_ix = skipWhitespaceString(s, s_ix + 1, len);
                byte b1 = this.DECODE_TABLE[s.charAt(s_ix)];
                s_ix = skipWhitespaceString(s, s_ix + 1, len);
                byte b2 = this.DECODE_TABLE[s.charAt(s_ix)];
                s_ix = skipWhitespaceString(s, s_ix + 1, len);
                byte b3 = this.DECODE_TABLE[s.charAt(s_ix)];
                out.write(b0 << 2 | b1 >> 4);
                out.write(b1 << 4 | b2 >> 2);
                out.write(b2 << 6 | b3);
                outLen += 3;
                s_ix = skipWhitespaceString(s, s_ix + 1, len);
            }
            return outLen + decodeFinalQuad(out, s.charAt(len), s.charAt(slen - 3),
                    s.charAt(slen - 2), s.charAt(slen - 1));
        }

        /**
         * Only these four characters count as whitespace.
         */
        private boolean isWhitespace(char c) {
            return c == '\n' || c == '\r' || c == '\t' || c == ' ';
        }

        private int decodeFinalQuad(OutputStream out, char c1, char c2, char c3, char c4) throws IOException {
            int b0 = this.DECODE_TABLE[c1];
            int b1 = this.DECODE_TABLE[c2];
            // A PAD in the third slot gives one byte. A PAD only in the fourth gives two, and no
            // PAD gives three. E.g. a quad ending in two PADs returns 1.
            if (c3 == this.PAD) {
                // The masks 252 and 3 keep the top 6 bits from b0 and the top 2 from b1.
                out.write((byte) (((b0 << 2) & 252) | ((b1 >> 4) & 3)));
                return 1;
            } else if (c4 == this.PAD) {
                int b2 = this.DECODE_TABLE[c3];
                out.write((byte) (((b0 << 2) & 252) | ((b1 >> 4) & 3)));
                out.write((byte) (((b1 << 4) & 240) | ((b2 >> 2) & 15)));
                return 2;
            } else {
                int b2 = this.DECODE_TABLE[c3];
                int b3 = this.DECODE_TABLE[c4];
                out.write((byte) (((b0 << 2) & 252) | ((b1 >> 4) & 3)));
                out.write((byte) (((b1 << 4) & 240) | ((b2 >> 2) & 15)));
                out.write((byte) (((b2 << 6) & 192) | (b3 & 63)));
                return 3;
            }
        }
    }

    public static int encode(byte[] in, int offset, int length, OutputStream out) throws IOException {
        return codec.encodeBytes(in, offset, length, out);
    }

    public static int encode(byte[] in, OutputStream out) throws IOException {
        return codec.encodeBytes(in, 0, in.length, out);
    }

    public static byte[] encode(byte[] in) {
        // Four output bytes per started 3-byte group: 7 bytes give (9 / 3) * 4 = 12.
        int expLen = ((in.length + 2) / 3) * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(expLen);
        try {
            codec.encodeBytes(in, 0, in.length, baos);
            return baos.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException("exception encoding base64 string: " + ex);
        }
    }

    public static int decode(String in, OutputStream out) throws IOException {
        return codec.decodeString(in, out);
    }

    public static byte[] decode(String in) {
        // Only a starting capacity, which the stream grows past if needed. Padding makes the real
        // size up to 2 smaller, e.g. 12 chars ending in two PADs give 7, not 9.
        int expLen = (in.length() / 4) * 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream(expLen);
        try {
            codec.decodeString(in, out);
            return out.toByteArray();
        } catch (IOException ex) {
            throw new RuntimeException("exception decoding base64 string: " + ex);
        }
    }

    public static String encodeToString(byte[] in) {
        // Null or empty input returns null, not an empty string.
        if (in == null || in.length == 0) {
            return null;
        }
        // The String is built from the encoded bytes with the platform default charset.
        return new String(encode(in));
    }
}

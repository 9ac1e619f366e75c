/*
 * Plain JUnit tests of the project's Base64 coder. They cover padding of short groups, the stream
 * forms and the counts they return, and null on empty input. They also cover whitespace skipping
 * on decode and a full byte round trip checked against the JDK encoder.
 */
package cn.veltanix.mobile.key.utils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class Base64Test {
    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void encodesWholeGroupsAndPadsLeftoverBytes() throws Exception {
        assertEquals("YWJj", new String(Base64.encode(bytes("abc"))));
        assertEquals("YWJjZA==", Base64.encodeToString(bytes("abcd")));
        assertEquals("YWJjZGU=", Base64.encodeToString(bytes("abcde")));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(8, Base64.encode(bytes("abcde"), out));
        // Encodes only bytes 2 and 3, "ab", and writes 4 characters after the 8 already in the
        // stream.
        assertEquals(4, Base64.encode(bytes("xxab"), 2, 2, out));
        assertEquals("YWJjZGU=YWI=", out.toString("US-ASCII"));

        // Empty and null input give null rather than an empty string.
        assertNull(Base64.encodeToString(new byte[0]));
        assertNull(Base64.encodeToString(null));
    }

    @Test
    public void decodesPaddedGroupsSkippingWhitespace() throws Exception {
        assertArrayEquals(bytes("abc"), Base64.decode("YWJj"));
        assertArrayEquals(bytes("abcd"), Base64.decode("YWJjZA=="));
        assertArrayEquals(bytes("abcde"), Base64.decode(" YW\tJj\r\nZGU= \n"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(5, Base64.decode("YWJj ZGU=", out));
        // Offset 2 and length 5 cover YWI= plus the newline; the newline is skipped, and 2 bytes
        // are appended after the 5 from the line above.
        assertEquals(2, new Base64.Base64Coder().decodeBytes(bytes("xxYWI=\n"), 2, 5, out));
        assertArrayEquals(bytes("abcdeab"), out.toByteArray());

        // Input of only whitespace throws instead of returning an empty array.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Base64.decode(" \n"));
    }

    @Test
    public void everyByteValueSurvivesARoundTrip() {
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        assertEquals(java.util.Base64.getEncoder().encodeToString(all), Base64.encodeToString(all));
        assertArrayEquals(all, Base64.decode(Base64.encodeToString(all)));
    }
}

/*
 * Drives WavFileConsumer through the calls a recording makes (prepare, a write per read, convert,
 * abort) and then parses the resulting file byte by byte. The test checks three things: the
 * callback got the WAV path, the raw file no longer exists after abort, and the 44-byte header and
 * four little-endian samples are exactly what was written.
 */
package com.liulishuo.phoenix.lib.media.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A recording reaches the upload as a 16 kHz mono 16-bit WAV holding exactly the samples read. */
public class WavConverterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void consumerWritesTheSamplesReadAndConvertsThemToWav() throws Exception {
        String raw = new File(dir.getRoot(), "rec/a.raw").getPath();
        String wav = new File(dir.getRoot(), "a.wav").getPath();
        // A one-element array lets the lambda store the path it is handed, so the test can read it
        // afterwards.
        String[] converted = new String[1];
        // the calls AudioRecorder makes: prepare, write per read, convert, abort
        WavFileConsumer consumer = new WavFileConsumer(raw, wav, path -> converted[0] = path);
        consumer.prepare();
        short[] buffer = {1, -2, 0x1234};
        consumer.write(buffer, 3);
        // Changing the buffer after the first write means the second write, with length 1, must
        // store only 0x7f00 and not -2 or 0x1234 again.
        buffer[0] = 0x7f00;
        // a short read fills only the start of the buffer
        consumer.write(buffer, 1);
        consumer.convert();
        consumer.abort();

        assertEquals(wav, converted[0]);
        assertFalse(new File(raw).exists());
        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(new File(wav).toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
        // 44 header bytes plus 3 + 1 = 4 samples of 2 bytes each gives 52.
        assertEquals(44 + 8, out.limit());
        assertEquals("RIFF", tag(out));
        // The RIFF size counts the bytes after this field: 36 remaining header bytes plus 8 data
        // bytes.
        assertEquals(36 + 8, out.getInt());
        assertEquals("WAVE", tag(out));
        assertEquals("fmt ", tag(out));
        assertEquals(16, out.getInt());
        assertEquals(1, out.getShort()); // PCM
        assertEquals(1, out.getShort()); // mono
        assertEquals(16000, out.getInt());
        // 16000 samples per second times 2 bytes times 1 channel gives 32000.
        assertEquals(32000, out.getInt()); // bytes per second
        assertEquals(2, out.getShort()); // bytes per sample frame
        assertEquals(16, out.getShort());
        assertEquals("data", tag(out));
        assertEquals(8, out.getInt());
        short[] samples = new short[4];
        out.asShortBuffer().get(samples);
        assertArrayEquals(new short[] {1, -2, 0x1234, 0x7f00}, samples);
    }

    /**
     * Reads four bytes from the current position and advances it, so the calls above must follow
     * the header's field order.
     */
    private static String tag(ByteBuffer buffer) {
        byte[] bytes = new byte[4];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}

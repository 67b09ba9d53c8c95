/*
 * Turns a raw PCM file into a WAV file by writing a 44-byte RIFF header for 16 kHz mono 16-bit
 * audio and then copying the samples with each byte pair swapped. WavFileConsumer writes the raw
 * file with DataOutputStream, which stores shorts big-endian, and this pass rewrites them
 * little-endian as WAV needs. The header helpers write little-endian values byte by byte, and the
 * callback receives the WAV path after a successful conversion.
 */
package com.liulishuo.phoenix.lib.media.recorder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavConverter {
    private final String inputPath;
    private final String outputPath;
    private final ConvertCallback callback;

    public WavConverter(String inputPath, String outputPath, ConvertCallback callback) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    /**
     * 将原始PCM音频数据转换成WAV格式
     * @throws IOException
     */
    public void convert() throws IOException {
        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);
        // The raw file's byte count sets both size fields and is taken before copying, so the file
        // must already be complete and flushed.
        int dataLength = (int) inputFile.length();

        DataInputStream in = null;
        DataOutputStream out = null;
        try {
            in = new DataInputStream(new FileInputStream(inputFile));
            out = new DataOutputStream(new FileOutputStream(outputFile));

            writeString(out, "RIFF"); // RIFF
            // 36 covers the header bytes after this field other than the data: 4 for WAVE, 8 for
            // the fmt header, 16 for its body and 8 for the data header. One second of raw audio,
            // 32000 bytes, gives 32036.
            writeInt(out, dataLength + 36); // ChunkSize
            writeString(out, "WAVE"); // Format
            writeString(out, "fmt "); // Subchunk1ID
            writeInt(out, 16); // Subchunk1Size
            writeShort(out, (short) 1); // AudioFormat
            writeShort(out, (short) 1); // NumChannels
            writeInt(out, 16000); // SampleRate
            // 16000 samples × 1 channel × 2 bytes = 32000; the BlockAlign below is 1 channel × 2
            // bytes.
            writeInt(out, 32000); // ByteRate
            writeShort(out, (short) 2); // BlockAlign
            writeShort(out, (short) 16); // BitsPerSample
            writeString(out, "data"); // Subchunk2ID
            writeInt(out, dataLength); // Subchunk2Size

            byte[] buf = new byte[10240];
            while (true) {
                int count = in.read(buf);
                if (count <= 0) {
                    break;
                }
                short[] target = new short[count / 2];
                // Reads the bytes little-endian, so raw bytes [hi, lo] become a short whose low
                // byte is hi; putShort then writes it big-endian as [lo, hi]. Only count / 2
                // shorts are taken, from the start of buf.
                ByteBuffer.wrap(buf)
                          .order(ByteOrder.LITTLE_ENDIAN)
                          .asShortBuffer()
                          .get(target);

                ByteBuffer bb = ByteBuffer.allocate(target.length * 2);
                for (short s : target) {
                    bb.putShort(s);
                }
                out.write(bb.array());
            }

            // Closed here so that a failing close still reaches the finally block with out set;
            // nulling it marks success before the callback runs.
            out.close();
            out = null;

            if (callback != null) {
                callback.onConverted(outputPath);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            // only set when writing the output failed
            if (out != null) {
                out.close();
                // After a failed write, the raw input is deleted too.
                inputFile.delete();
            }
        }
    }

    /**
     * Writes the low byte first, and DataOutputStream.write keeps only the low 8 bits of each
     * shift: 16000 (0x3E80) becomes 0x80, 0x3E, 0x00, 0x00.
     */
    private static void writeInt(DataOutputStream out, int params) throws IOException {
        out.write(params);
        out.write(params >> 8);
        out.write(params >> 16);
        out.write(params >> 24);
    }

    private static void writeShort(DataOutputStream out, short params) throws IOException {
        out.write(params);
        out.write(params >> 8);
    }

    /**
     * Writes each char's low byte, so a four-letter ASCII tag takes four bytes.
     */
    private static void writeString(DataOutputStream out, String params) throws IOException {
        for (int i = 0; i < params.length(); i++) {
            out.write(params.charAt(i));
        }
    }

    public interface ConvertCallback {
        void onConverted(String wavPath);
    }
}

/*
 * Saves recorded samples to a raw file and, when the recording stops, converts it to WAV through
 * WavConverter. AudioRecorder drives it on its own thread: prepare opens the file, write appends
 * each read, then convert or discard runs, and finally abort deletes the raw file and closes the
 * stream. The converter's callback therefore runs on the recording thread.
 */
package com.liulishuo.phoenix.lib.media.recorder;

import android.util.Log;

import com.liulishuo.brick.util.Storages;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavFileConsumer implements AudioConsumer {
    private final String rawPath;
    private final String wavPath;
    private final WavConverter converter;

    private DataOutputStream writer;

    public WavFileConsumer(String rawPath, String wavPath, WavConverter.ConvertCallback callback) {
        this.rawPath = rawPath;
        this.wavPath = wavPath;

        converter = new WavConverter(this.rawPath, this.wavPath, callback);
    }

    public void prepare() {
        try {
            // Ensures the directory from Storages.getDirectoryPath exists and calls
            // Storages.delete on the raw path before opening it for writing.
            File file = new File(Storages.getDirectoryPath(rawPath));
            if (!file.exists()) {
                file.mkdirs();
            }
            Storages.delete(rawPath);
            writer = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(rawPath)));
        } catch (FileNotFoundException e) {
            Log.e("SaveWavConsumer", "error prepare", e);
        }
    }

    @Override
    public void write(short[] buffer, int readSize) {
        if (writer != null) {
            try {
                // only the first readSize samples are this read's; the rest are left from before
                for (int i = 0; i < readSize; i++) {
                    // writeShort stores each sample big-endian in two bytes; WavConverter swaps
                    // them to little-endian.
                    writer.writeShort(buffer[i]);
                }
            } catch (IOException e) {
                Log.e("SaveWavConsumer", "error write", e);
                abort();
            }
        }
    }

    @Override
    public void convert() {
        if (writer != null) {
            try {
                // the converter reads the raw file, so buffered samples must reach it first
                writer.flush();
                converter.convert();
            } catch (IOException e) {
                Log.e("SaveWavConsumer", "error convert", e);
                // AudioRecorder calls abort again right after convert; if the writer was closed
                // here, only the delete repeats.
                abort();
            }
        }
    }

    @Override
    public void discard() {
        Storages.delete(rawPath);
    }

    @Override
    public void abort() {
        // Deletes the raw file even after a successful convert, leaving only the WAV file; writer
        // is set to null only when close succeeds.
        Storages.delete(rawPath);
        if (writer != null) {
            try {
                writer.close();
                writer = null;
            } catch (IOException e) {
                Log.e("SaveWavConsumer", "error clear", e);
            }
        }
    }
}

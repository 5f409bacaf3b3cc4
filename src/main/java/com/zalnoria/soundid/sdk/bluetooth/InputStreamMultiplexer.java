/*
 * Copies everything read from one input stream to any number of piped streams so that several
 * consumers can read the same data. A background thread started by the constructor reads chunks of
 * up to 1024 bytes and writes a copy of each chunk to every registered pipe; createStream adds a
 * pipe and releaseStream removes one. The streams map is shared between that thread and callers
 * and is guarded by synchronizing on the map itself. Reading stops at the end of input, on a read
 * error or after close, and every pipe is then closed.
 */
package com.zalnoria.soundid.sdk.bluetooth;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Objects;

import lombok.SneakyThrows;

public class InputStreamMultiplexer implements Closeable {
    public InputStream input;
    public Thread thread;
    /**
     * The reader thread checks this once per loop, so setting it to false stops the thread only
     * after its current read returns.
     */
    public boolean isRunning = true;
    /**
     * Keys are the pipe ends handed to callers; values are the matching write ends that the reader
     * thread feeds.
     */
    public HashMap<InputStream, OutputStream> streams = new HashMap<>();

    public InputStreamMultiplexer(InputStream input) {
        this.input = input;
        thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (isRunning) {
                try {
                    int bytesRead;
                    // Only positive counts are forwarded. A result of 0 writes nothing; -1, the end of
                    // the input, stops the loop and closes every pipe.
                    if ((bytesRead = input.read(buffer)) > 0) {
                        // A fresh array is made for each chunk because buffer is reused by the
                        // next read; when 300 bytes are read, bytes holds exactly those 300.
                        byte[] bytes = new byte[bytesRead];
                        System.arraycopy(buffer, 0, bytes, 0, bytesRead);
                        OutputStream[] outputs;
                        synchronized (streams) {
                            // The write ends are copied under the lock so that writing, which
                            // blocks while a pipe's buffer is full, happens without holding it.
                            outputs = streams.values().toArray(new OutputStream[0]);
                        }
                        for (OutputStream output : outputs) {
                            try {
                                output.write(bytes);
                                output.flush();
                            } catch (IOException e) {
                                Log.e("SoundIDLibrary", String.format("InputStreamMultiplexer failed to write to output stream: %s", e.getMessage()));
                            }
                        }
                    } else if (bytesRead < 0) {
                        isRunning = false;
                        closeSubStreams();
                    }
                } catch (IOException e) {
                    Log.e("SoundIDLibrary", String.format("InputStreamMultiplexer failed with exception: %s", e.getMessage()));
                    isRunning = false;

                    closeSubStreams();
                }
            }
            Log.e("SoundIDLibrary", "InputStreamMultiplexer thread has stopped");
        });
        thread.start();
    }

    private void closeSubStreams() {
        synchronized (streams) {
            for (InputStream stream : streams.keySet()) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e("SoundIDLibrary", String.format("InputStreamMultiplexer failed to close sub-stream with exception: %s", e.getMessage()));
                }

                try {
                    // requireNonNull turns a missing value into a NullPointerException that the
                    // catch logs, so one bad entry does not stop the rest from closing.
                    Objects.requireNonNull(streams.get(stream)).close();
                } catch (IOException | NullPointerException e) {
                    Log.e("SoundIDLibrary", String.format("InputStreamMultiplexer failed to close sub-stream with exception: %s", e.getMessage()));
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        isRunning = false;

        closeSubStreams();

        input.close();
    }

    @SneakyThrows
    public InputStream createStream() {
        PipedOutputStream output = new PipedOutputStream();
        PipedInputStream pipedInput = new PipedInputStream(output);
        synchronized (streams) {
            // The returned end is the map key, so releaseStream must be given this same object.
            streams.put(pipedInput, output);
        }
        return pipedInput;
    }

    public void releaseStream(InputStream input) {
        synchronized (streams) {
            streams.remove(input);
        }
    }
}

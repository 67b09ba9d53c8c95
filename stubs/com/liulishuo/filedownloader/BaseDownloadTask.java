// Stand-in for FileDownloader's download task (com.liulishuo.filedownloader.BaseDownloadTask), the
// maker's own download library, which may not be used. Written from the app's callers
// (download/DownloadOnSubscribe, download/TaskCanceller): a plain HTTP GET of the URL into the path
// on a background thread, with the listener's callbacks delivered on the main thread, as the
// library does by default.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadTask {

    private final String url;
    private String path;
    private int callbackProgressTimes;
    private FileDownloadLargeFileListener listener;

    private volatile boolean paused;
    private volatile long totalBytes;
    private volatile HttpURLConnection connection;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The file's full path; missing parent directories are created when the download starts.
     */
    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * At most this many progress callbacks over the whole file (one per chunk when the length is
     * unknown); 0 or less means none.
     */
    public BaseDownloadTask setCallbackProgressTimes(int callbackProgressTimes) {
        this.callbackProgressTimes = callbackProgressTimes;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadLargeFileListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The file's length as the server gave it; once completed, the bytes actually written.
     */
    public long getLargeFileTotalBytes() {
        return totalBytes;
    }

    public void start() {
        // Created here rather than kept in a static, so it always belongs to the current main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.pending(BaseDownloadTask.this, 0, 0);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(handler);
            }
        }, "FileDownloader " + url).start();
    }

    /**
     * Stops the transfer at the next chunk (or at once, when blocked on the connection); the
     * listener then gets paused instead of completed or error.
     */
    public void pause() {
        paused = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    private void download(Handler handler) {
        final File target = new File(path);
        File temp = null;
        long soFar = 0;
        try {
            File dir = target.getAbsoluteFile().getParentFile();
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                final long total = connection.getContentLengthLong();
                totalBytes = total;
                long step = total > 0 && callbackProgressTimes > 0 ? Math.max(1, total / callbackProgressTimes) : 1;
                long reported = 0;
                // A temporary file of its own, so the path only ever holds a whole file and two tasks
                // for the same path cannot mix their bytes.
                temp = File.createTempFile("fd-" + target.getName(), ".temp", dir);
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!paused && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        soFar += read;
                        if (callbackProgressTimes > 0 && soFar - reported >= step) {
                            reported = soFar;
                            postProgress(handler, soFar, total);
                        }
                    }
                }
            } finally {
                connection.disconnect();
                connection = null;
            }
            if (!paused) {
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot move " + temp + " to " + target);
                }
                totalBytes = soFar;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.completed(BaseDownloadTask.this);
                    }
                });
                return;
            }
        } catch (final IOException e) {
            if (!paused) {
                deleteQuietly(temp);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.error(BaseDownloadTask.this, e);
                    }
                });
                return;
            }
        }
        // Paused: what was fetched so far is dropped, the file at the path is left as it was.
        deleteQuietly(temp);
        final long pausedAt = soFar;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.paused(BaseDownloadTask.this, pausedAt, totalBytes);
            }
        });
    }

    private void postProgress(Handler handler, final long soFar, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.progress(BaseDownloadTask.this, soFar, total);
            }
        });
    }

    private static void deleteQuietly(File file) {
        if (file != null) {
            file.delete();
        }
    }
}

// Stand-in for FileDownloader's entry point (com.liulishuo.filedownloader.FileDownloader), the
// maker's own download library, which may not be used. Written from the app's callers:
// FileDownloader.setup(Context) at application start and getImpl().create(url) in
// download/DownloadOnSubscribe.
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private FileDownloader() {
    }

    /**
     * The library starts its download service here. This stand-in runs each task on its own thread
     * in the app's process, so there is nothing to set up.
     */
    public static void setup(Context context) {
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    /**
     * The task does nothing until start() is called.
     */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}

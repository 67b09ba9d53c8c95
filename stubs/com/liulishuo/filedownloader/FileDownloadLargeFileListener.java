// Stand-in for FileDownloader's FileDownloadLargeFileListener
// (com.liulishuo.filedownloader.FileDownloadLargeFileListener), the maker's own download library,
// which may not be used. Only the callbacks that download/DownloadOnSubscribe overrides; byte
// counts are long, as in the library's large-file listener. BaseDownloadTask calls them on the main
// thread.
package com.liulishuo.filedownloader;

public abstract class FileDownloadLargeFileListener {

    /** The task has been started and waits for its connection; totalBytes is 0 until known. */
    protected abstract void pending(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /** Bytes written so far; totalBytes is -1 when the server sends no length. */
    protected abstract void progress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /** The task stopped after pause(); the file at the path is left untouched. */
    protected abstract void paused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    /** The whole file is at the task's path. */
    protected abstract void completed(BaseDownloadTask task);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    /**
     * The library calls this when the same task is already running. This stand-in keeps no
     * registry of running tasks (each task writes to its own temporary file), so it never calls it.
     */
    protected abstract void warn(BaseDownloadTask task);
}

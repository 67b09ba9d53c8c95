// Stand-in for the old Qiniu upload SDK's com.qiniu.rs.UploadTaskExecutor (not served by any
// registry), written from lib/upload/UploadCanceller: the handle of one running upload started by
// com.qiniu.io.IO.putFile.
package com.qiniu.rs;

import java.net.HttpURLConnection;

public class UploadTaskExecutor {

    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    /**
     * Stops the upload (at once when it is sending, else before it sends the next bytes); its
     * callback gets no further calls.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }

    public boolean isUpCancelled() {
        return cancelled;
    }

    /** Called by IO once the request is open, so that cancel can break it off. */
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}

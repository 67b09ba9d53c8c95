// Stand-in for the old Qiniu upload SDK's com.qiniu.rs.CallRet (not served by any registry),
// written from lib/upload/UploadSubscriber, which reads only getException().
package com.qiniu.rs;

public class CallRet {

    private final Exception exception;

    /**
     * exception is what made the upload fail; null when the server simply answered non-2xx.
     */
    public CallRet(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}

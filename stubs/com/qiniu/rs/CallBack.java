// Stand-in for the old Qiniu upload SDK's com.qiniu.rs.CallBack (not served by any registry),
// written from lib/upload/UploadSubscriber. com.qiniu.io.IO calls it on its upload thread: any
// number of onProcess calls, then exactly one of onSuccess or onFailure (neither after a cancel).
package com.qiniu.rs;

public abstract class CallBack {

    /** current of total bytes of the file sent so far. */
    public abstract void onProcess(long current, long total);

    public abstract void onSuccess(UploadCallRet ret);

    public abstract void onFailure(CallRet ret);
}

// Stand-in for the old Qiniu upload SDK's com.qiniu.rs.UploadCallRet (not served by any registry),
// the result passed to CallBack.onSuccess; lib/upload reads nothing from it.
package com.qiniu.rs;

public class UploadCallRet extends CallRet {

    public UploadCallRet() {
        super(null);
    }
}

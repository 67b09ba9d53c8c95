// Stand-in for the old Qiniu upload SDK's com.qiniu.rs.PutExtra (not served by any registry),
// written from lib/upload/UploadManager: per-upload options read by com.qiniu.io.IO.
package com.qiniu.rs;

import java.util.HashMap;

public class PutExtra {

    /** 1 = compute the file's CRC32 and send it, so the server can check the bytes; 0 = don't. */
    public int checkCrc;

    /** Custom variables ("x:..." names), each sent as its own form part. */
    public HashMap<String, String> params = new HashMap<>();
}

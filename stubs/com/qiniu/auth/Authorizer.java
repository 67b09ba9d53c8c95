// Stand-in for the old Qiniu upload SDK's com.qiniu.auth.Authorizer (not served by any registry),
// written from lib/upload/UploadManager: it carries the upload token that com.qiniu.io.IO sends.
package com.qiniu.auth;

public class Authorizer {

    private String uploadToken;

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getUploadToken() {
        return uploadToken;
    }
}

/*
 * Upload token read from the upload_token JSON key.
 */
package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

public class UploadTokenBean implements PhoenixBackendModel {
    @SerializedName("upload_token")
    public String token;
}

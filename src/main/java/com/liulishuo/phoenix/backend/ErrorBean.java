package com.liulishuo.phoenix.backend;

import com.google.gson.annotations.SerializedName;

import lombok.ToString;

@ToString
public class ErrorBean implements PhoenixBackendModel {
    /**
     * If a key is absent from the JSON, Gson leaves code at 0 and message null.
     */
    @SerializedName("error_code")
    public int code;
    @SerializedName("error_message")
    public String message;
}

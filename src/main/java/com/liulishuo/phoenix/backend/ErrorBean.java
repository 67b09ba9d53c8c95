package com.liulishuo.phoenix.backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import lombok.ToString;
import retrofit2.HttpException;
import timber.log.Timber;

@ToString
public class ErrorBean implements PhoenixBackendModel {
    /**
     * If a key is absent from the JSON, Gson leaves code at 0 and message null.
     */
    @SerializedName("error_code")
    public int code;
    @SerializedName("error_message")
    public String message;

    /**
     * The ErrorBean in an HTTP error's JSON body, or null for any other error and for a body that
     * is empty or can't be read as one. errorBody().string() consumes the body, so it is read once.
     */
    public static ErrorBean fromHttpError(Gson gson, Throwable error) {
        if (!(error instanceof HttpException)) {
            return null;
        }
        try {
            return gson.fromJson(((HttpException) error).response().errorBody().string(), ErrorBean.class);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "error body unreadable");
            return null;
        }
    }
}

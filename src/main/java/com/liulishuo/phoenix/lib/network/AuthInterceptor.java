/*
 * OkHttp interceptor that adds an Authorization header with a bearer token to every request
 * passing through it.
 */
package com.liulishuo.phoenix.lib.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    /**
     * Volatile so a token set on one thread is seen by network threads running intercept.
     */
    private volatile String token = "";

    public void setToken(String token) {
        // A raw token "abc" is stored as "Bearer abc"; one already prefixed is kept as is.
        if (token != null && !token.startsWith("Bearer ")) {
            token = "Bearer " + token;
        }
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null token sends the request unchanged.
        if (token != null) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}

/*
 * Adds a fixed set of headers, collected through the Builder, to every outgoing OkHttp request.
 */
package com.liulishuo.phoenix.lib.network;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final Map<String, String> headers;

    private HeaderInterceptor(Map<String, String> headers) {
        // unmodifiableMap wraps the Builder's map without copying, so header() calls on the same
        // Builder after build() also reach this interceptor.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // header() replaces any header of the same name already on the request.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {

        private final Map<String, String> headers;

        public Builder() {
            headers = new HashMap<>();
        }

        public Builder header(String name, String value) {
            // Repeating a name overwrites its earlier value.
            headers.put(name, value);
            return this;
        }

        public HeaderInterceptor build() {
            return new HeaderInterceptor(headers);
        }
    }
}

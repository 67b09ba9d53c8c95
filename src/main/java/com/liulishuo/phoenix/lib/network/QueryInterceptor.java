/*
 * OkHttp interceptor that appends fixed query parameters to the URL of every request. The Builder
 * collects name and value pairs into a map; build() wraps that map unmodifiably, and intercept
 * copies the request URL, adds each pair, and sends the rebuilt request on. Parameters already on
 * the URL are kept.
 */
package com.liulishuo.phoenix.lib.network;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryInterceptor implements Interceptor {

    /**
     * Plain values, which OkHttp percent-encodes when adding them.
     */
    private final Map<String, String> queryParams;
    /**
     * Values added as they are, without further encoding.
     */
    private final Map<String, String> encodedQueryParams;

    private QueryInterceptor(Map<String, String> queryParams, Map<String, String> encodedQueryParams) {
        this.queryParams = Collections.unmodifiableMap(queryParams);
        this.encodedQueryParams = Collections.unmodifiableMap(encodedQueryParams);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();

        if (!queryParams.isEmpty()) {
            // HashMap iteration order is unspecified, so the order of the added parameters in the
            // URL is not fixed.
            for (Map.Entry<String, String> p : queryParams.entrySet()) {
                // addQueryParameter appends, so a name already in the URL appears twice: "?a=1"
                // plus a=2 gives "?a=1&a=2".
                builder.addQueryParameter(p.getKey(), p.getValue());
            }
        }

        if (!encodedQueryParams.isEmpty()) {
            for (Map.Entry<String, String> p : encodedQueryParams.entrySet()) {
                builder.addEncodedQueryParameter(p.getKey(), p.getValue());
            }
        }

        HttpUrl newUrl = builder.build();

        // Requests are immutable, so a copy carrying the new URL is built.
        request = request.newBuilder()
                .url(newUrl)
                .build();

        return chain.proceed(request);
    }

    public static class Builder {

        private final Map<String, String> queryParams;
        private final Map<String, String> encodedQueryParams;

        public Builder() {
            queryParams = new HashMap<>();
            encodedQueryParams = new HashMap<>();
        }

        public Builder queryParam(String key, String value) {
            // A later value for the same key replaces the earlier one.
            queryParams.put(key, value);
            return this;
        }

        public QueryInterceptor build() {
            return new QueryInterceptor(queryParams, encodedQueryParams);
        }
    }
}

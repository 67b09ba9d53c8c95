// Stand-in for the old Qiniu upload SDK's com.qiniu.io.IO (not served by any registry), written
// from lib/upload/UploadManager. putFile uploads the file for real: a multipart/form-data POST
// (parts token, key, optional crc32, every PutExtra param, then the file) to the address in the
// system property qiniu.upload.url, on a background thread, reporting to the CallBack from that
// thread.
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;

import com.qiniu.auth.Authorizer;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;
import com.qiniu.rs.UploadTaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

public class IO {

    private static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:18089/upload";

    /**
     * Starts the upload and returns at once; the returned executor cancels it. Only file: URIs
     * are read.
     */
    public static UploadTaskExecutor putFile(Context context,
                                             Authorizer auth,
                                             final String key,
                                             Uri uri,
                                             final PutExtra extra,
                                             final CallBack callback) {
        final UploadTaskExecutor executor = new UploadTaskExecutor();
        final String token = auth.getUploadToken();
        final File file = new File(uri.getPath());
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(executor, token, key, file, extra, callback);
            }
        }, "qiniu upload " + key).start();
        return executor;
    }

    private static void upload(UploadTaskExecutor executor,
                               String token,
                               String key,
                               File file,
                               PutExtra extra,
                               CallBack callback) {
        try {
            String boundary = "----qiniu" + Long.toHexString(System.nanoTime());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            writeField(head, boundary, "token", token);
            writeField(head, boundary, "key", key);
            if (extra.checkCrc == 1) {
                writeField(head, boundary, "crc32", String.valueOf(crc32(file)));
            }
            for (Map.Entry<String, String> param : extra.params.entrySet()) {
                writeField(head, boundary, param.getKey(), param.getValue());
            }
            // The file goes last, so the server has the token and key before the bytes arrive.
            head.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
            long total = file.length();

            // This stub posts to the address in the qiniu.upload.url system property, or to a
            // fixed local default, whereas the Qiniu SDK sends uploads to Qiniu's own upload host.
            URL url = new URL(System.getProperty("qiniu.upload.url", DEFAULT_UPLOAD_URL));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Streamed rather than buffered whole, so onProcess follows the bytes really sent.
            connection.setFixedLengthStreamingMode(head.size() + total + tail.length);
            executor.setConnection(connection);
            try {
                if (executor.isUpCancelled()) {
                    return;
                }
                try (OutputStream out = connection.getOutputStream();
                     InputStream in = new FileInputStream(file)) {
                    out.write(head.toByteArray());
                    byte[] buffer = new byte[8192];
                    long sent = 0;
                    int read;
                    while (!executor.isUpCancelled() && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        sent += read;
                        callback.onProcess(sent, total);
                    }
                    out.write(tail);
                }
                int code = connection.getResponseCode();
                if (executor.isUpCancelled()) {
                    return;
                }
                if (code / 100 == 2) {
                    // The success result here carries nothing from the server's answer; the SDK's
                    // UploadCallRet holds fields parsed from the response body, such as the stored
                    // file's hash and key.
                    callback.onSuccess(new UploadCallRet());
                } else {
                    // A non-2xx answer gives a CallRet with no exception, status code or body in
                    // this stub, while the SDK's CallRet carries the status code and the response.
                    callback.onFailure(new CallRet(null));
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            if (!executor.isUpCancelled()) {
                callback.onFailure(new CallRet(e));
            }
        }
    }

    private static void writeField(ByteArrayOutputStream out, String boundary, String name, String value)
            throws IOException {
        out.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                crc.update(buffer, 0, read);
            }
        }
        return crc.getValue();
    }
}

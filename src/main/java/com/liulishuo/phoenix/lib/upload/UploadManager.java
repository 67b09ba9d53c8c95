/*
 * Uploads local audio files to a Qiniu bucket with upload tokens fetched from PhoenixApi, exposing
 * progress as Flowable streams. uploadOne asks for a token for the prefixed key, and UploadStarter
 * and UploadSubscriber turn that token into a putFile call whose callbacks emit ProgressItem
 * values. uploadAll chains several uploadOne streams and maps them to progress over the summed
 * size of all files. buildUrl gives the download address for a key, using the same prefix as the
 * upload.
 */
package com.liulishuo.phoenix.lib.upload;

import android.content.Context;
import android.net.Uri;

import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.progress.ProgressAccumulator;
import com.liulishuo.phoenix.lib.progress.ProgressItem;
import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadTaskExecutor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UploadManager {
    static final String BUCKET = "phoenix-audio";
    private static final String DOMAIN = "audio-cdn.example";

    private final Context context;
    private final PhoenixApi api;

    public UploadManager(Context context, PhoenixApi api) {
        this.context = context;
        this.api = api;
    }

    public Flowable<ProgressItem> uploadAll(List<String> filePaths, List<String> keys) {
        long totalBytes = 0;
        for (String filePath : filePaths) {
            // File.length is 0 for a missing file, so such a file adds nothing to the total.
            totalBytes += new File(filePath).length();
        }

        List<Flowable<ProgressItem>> tasks = new ArrayList<>();
        // keys is indexed in step with filePaths, so it needs at least as many entries.
        for (int i = 0; i < filePaths.size(); i++) {
            tasks.add(uploadOne(filePaths.get(i), keys.get(i)));
        }

        // maxConcurrency 1: the files are uploaded one after another
        return Flowable.merge(tasks, 1)
                       .map(new ProgressAccumulator())
                       .map(ProgressMapper.of(totalBytes));
    }

    public Flowable<ProgressItem> uploadOne(String filePath, String key) {
        // The prefixed key names the stored object; the plain key is passed on for progress items.
        String productionKey = productionKey(key);

        return api.getUploadToken(BUCKET, productionKey)
                  .toFlowable(BackpressureStrategy.BUFFER)
                  .flatMap(UploadStarter.create(this, key, productionKey, filePath));
    }

    final UploadTaskExecutor putFile(String token,
                                     String productionKey,
                                     String filePath,
                                     CallBack callback) {
        Authorizer auth = new Authorizer();
        auth.setUploadToken(token);

        PutExtra extra = new PutExtra();
        extra.checkCrc = 1;
        extra.params.put("x:arg", "value");

        Uri file = Uri.fromFile(new File(filePath));
        return IO.putFile(context, auth, productionKey, file, extra, callback);
    }

    private String productionKey(String source) {
        // For example, key a.wav becomes production-a.wav, both for the upload and in buildUrl.
        return "production-" + source;
    }

    public String buildUrl(String key) {
        return String.format(Locale.getDefault(),
                             "https://%s/%s",
                             DOMAIN,
                             productionKey(key));
    }
}

/*
 * The first test swaps PhoenixApi for a dynamic proxy that records each call's method name and
 * arguments. It checks that the token request and buildUrl both carry the same "production-"
 * prefixed key. The second test overrides uploadOne with fake per-file progress and checks how
 * uploadAll adds it up.
 */
package com.liulishuo.phoenix.lib.upload;

import static org.junit.Assert.assertEquals;

import com.liulishuo.phoenix.di.PhoenixApi;
import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stored answer URL must name the key the file was uploaded under. */
public class UploadManagerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void tokenKeyAndUrlBothCarryTheProductionPrefix() {
        List<Object> asked = new ArrayList<>();
        PhoenixApi api = (PhoenixApi) Proxy.newProxyInstance(PhoenixApi.class.getClassLoader(),
                new Class<?>[] {PhoenixApi.class}, (proxy, method, args) -> {
                    // The name goes in first and the arguments follow in order, so the expected
                    // list reads as method, bucket, key.
                    asked.add(method.getName());
                    asked.addAll(Arrays.asList(args));
                    // An empty Observable completes at once, which lets uploadOne's stream
                    // complete with no upload taking place.
                    return Observable.empty();
                });
        UploadManager manager = new UploadManager(null, api);

        manager.uploadOne("/nowhere/a.wav", "uid3_qid12_9.wav").test().assertComplete();
        assertEquals(Arrays.asList("getUploadToken", "phoenix-audio", "production-uid3_qid12_9.wav"), asked);
        assertEquals("https://audio-cdn.example/production-uid3_qid12_9.wav",
                manager.buildUrl("uid3_qid12_9.wav"));
    }

    @Test
    public void uploadAllReportsTheBytesSentOfAllFilesAgainstTheirTotal() throws Exception {
        File a = dir.newFile();
        File b = dir.newFile();
        // The file sizes are chosen so the combined total is 100 + 300 = 400.
        java.nio.file.Files.write(a.toPath(), new byte[100]);
        java.nio.file.Files.write(b.toPath(), new byte[300]);
        // each file reports half, then all of its bytes, as the upload callbacks do
        UploadManager manager = new UploadManager(null, null) {
            @Override
            public Flowable<ProgressItem> uploadOne(String filePath, String key) {
                long size = new File(filePath).length();
                return Flowable.just(new ProgressItem(key, size / 2, size), new ProgressItem(key, size, size));
            }
        };

        // Trace: file a reports 50 then 100. File b's 150 and 300 are added to a's finished 100,
        // giving 250 and 400, each against the 400 total.
        List<String> progress = manager.uploadAll(Arrays.asList(a.getPath(), b.getPath()), Arrays.asList("ka", "kb"))
                .map(item -> item.value + "/" + item.total).toList().blockingGet();
        assertEquals(Arrays.asList("50/400", "100/400", "250/400", "400/400"), progress);
    }
}

package com.liulishuo.phoenix.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where a unit's audio goes: a file named after its URL, stored as a path under the files dir. */
@RunWith(RobolectricTestRunner.class)
public class AndroidPathResolverTest {

    @Test
    public void localPathComesFromTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidPathResolver resolver = new AndroidPathResolver(app);
        // Cut at the last "?", every character but letters, digits and spaces becomes "_".
        assertEquals(app.getFilesDir().getAbsolutePath() + "/downloadedAudio/https___h_a_b_mp3",
                resolver.getAudioPath("https://h/a/b.mp3?x=1"));
        assertEquals("/downloadedAudio/http___127_0_0_1_8089_audio_a_b_wav_v_1",
                resolver.getRelativeAudioPath("http://127.0.0.1:8089/audio/a-b.wav?v=1?t=2"));
        // A local path stays as it is.
        assertEquals("/sdcard/x.wav", resolver.getAudioPath("/sdcard/x.wav"));
        assertNull(resolver.getRelativeAudioPath(null));
    }
}

/*
 * Maps audio URLs and names to absolute paths under the app's internal files directory, and
 * absolute paths back to relative ones. A remote audio URL becomes a flat file name in
 * downloadedAudio; paths that are already absolute pass through unchanged. New files get
 * millisecond-timestamp names inside a named subdirectory or in temp.
 */
package com.liulishuo.phoenix.download;

import android.content.Context;

import java.io.File;

public class AndroidPathResolver implements PathResolver {

    private final Context context;

    public AndroidPathResolver(Context context) {
        this.context = context;
    }

    private File getFilesDirectory() {
        return context.getFilesDir();
    }

    @Override
    public String getFilePath(String p) {
        return new File(context.getFilesDir(), p).getAbsolutePath();
    }

    @Override
    public String toRelativePath(String p) {
        if (p == null) {
            return null;
        }
        // Removes every occurrence of the files-directory prefix, so <files>/downloadedAudio/x
        // becomes /downloadedAudio/x and keeps its leading slash.
        return p.replace(getFilesDirectory().getAbsolutePath(), "");
    }

    @Override
    public String getRelativeAudioPath(String url) {
        return toRelativePath(getAudioPath(url));
    }

    @Override
    public String getAudioPath(String inputUrl) {
        String url;

        // A leading slash marks an existing local path, which is returned as is; null also passes
        // straight through.
        if (inputUrl == null || inputUrl.startsWith("/")) {
            url = inputUrl;
        } else {
            String cleanedUrl = sanitizeFileName(stripQuery(inputUrl));
            File audioDir = new File(getFilesDirectory(), "downloadedAudio");
            File result = new File(audioDir, cleanedUrl);
            url = result.getAbsolutePath();
        }

        return url;
    }

    private String sanitizeFileName(String cleanedUrl) {
        return cleanedUrl.replaceAll("[^a-zA-Z\\d\\s]", "_");
    }

    private String stripQuery(String url) {
        // Uses the last '?', so a?x?y is cut to a?x.
        int queryIndex = url.lastIndexOf("?");
        if (queryIndex >= 0) {
            url = url.substring(0, queryIndex);
        }
        return url;
    }

    @Override
    public String getFileInDir(String dirName, String extension) {
        File dir = new File(getFilesDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The extension is appended verbatim, so a time of 12345 with ".m4a" gives 12345.m4a.
        File file = new File(dir, System.currentTimeMillis() + extension);
        return file.getAbsolutePath();
    }

    @Override
    public String getTempPath(String extension) {
        // Unlike getFileInDir, this does not create the temp directory.
        File dir = new File(getFilesDirectory(), "temp");
        File file = new File(dir, System.currentTimeMillis() + extension);
        return file.getAbsolutePath();
    }
}

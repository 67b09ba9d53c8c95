/*
 * Contract for resolving audio URLs and names to storage paths and back, implemented by
 * AndroidPathResolver.
 */
package com.liulishuo.phoenix.download;

public interface PathResolver {

    String toRelativePath(String p);

    String getRelativeAudioPath(String url);

    String getAudioPath(String url);

    String getTempPath(String p);

    String getFilePath(String p);

    String getFileInDir(String p, String extension);
}

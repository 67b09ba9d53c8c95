/*
 * Turns the byte count of the combined upload stream into a ProgressItem with no key and the fixed
 * total of all files, as used at the end of UploadManager.uploadAll.
 */
package com.liulishuo.phoenix.lib.upload;

import com.liulishuo.phoenix.lib.progress.ProgressItem;

import io.reactivex.functions.Function;

final class ProgressMapper implements Function<Long, ProgressItem> {
    private final long totalBytes;

    private ProgressMapper(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public static Function<Long, ProgressItem> of(long totalBytes) {
        return new ProgressMapper(totalBytes);
    }

    @Override
    public ProgressItem apply(Long uploadedBytes) throws Exception {
        return new ProgressItem(null, uploadedBytes, totalBytes);
    }
}

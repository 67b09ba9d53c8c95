// Stand-in for com.liulishuo.brick.util.Storages, a file utility of the maker's own library, which
// may not be used. Only the two calls lib/media/recorder/WavFileConsumer makes, done with
// java.io.File.
package com.liulishuo.brick.util;

import java.io.File;

public final class Storages {

    private Storages() {
    }

    /**
     * The directory that holds the file at path, e.g. "/a/b/c.raw" gives "/a/b".
     */
    public static String getDirectoryPath(String path) {
        return new File(path).getAbsoluteFile().getParent();
    }

    /**
     * Deletes the file at path; a missing file is not an error.
     */
    public static boolean delete(String path) {
        return new File(path).delete();
    }
}

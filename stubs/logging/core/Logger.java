// Stand-in for logging.core.Logger, an unidentified logging helper the download/* classes call as
// Logger.log(String) and Logger.d(String). It hands each line on to Timber, the app's logger, so
// the planted trees decide where it goes.
package logging.core;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.i(message);
    }

    public static void d(String message) {
        Timber.d(message);
    }
}

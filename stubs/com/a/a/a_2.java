// Stand-in for an unidentified crash-reporting SDK's log call, kept under the name the code uses
// (lib/ReleaseLogTree calls it as com.a.a.a_2.c(priority, tag, message) for WARN and above; it
// resembles Crashlytics.log(int, String, String), but that is not certain). A crash reporter keeps
// these lines for its reports; this stand-in writes each one to System.err.
package com.a.a;

public final class a_2 {

    private a_2() {
    }

    /**
     * priority is android.util.Log's level (5 = WARN, 6 = ERROR, 7 = ASSERT).
     */
    public static void c(int priority, String tag, String message) {
        System.err.println(priority + "/" + tag + ": " + message);
    }
}

// Stand-in for the app's log library: Logcat, and the log folder from the system property mlog.path.
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static String getLogPath() {
        return System.getProperty("mlog.path");
    }
}

// Stand-in for the crash-report SDK: it catches Java crashes only and uploads nothing.
package com.yy.sdk.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class CrashReport {
    private static String sAppVersion;
    private static CrashCallback sCallback;

    public interface CrashCallback {
        void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);

        void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile);
    }

    public static void setAppVersion(String version) {
        sAppVersion = version;
    }

    public static void setCrashCallback(CrashCallback callback) {
        sCallback = callback;
    }

    public static void init(Context context, Map<String, String> extInfo) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            String crashId = UUID.randomUUID().toString();
            Log.e("CrashReport", "crashId:" + crashId + " version:" + sAppVersion + " ext:" + extInfo, e);
            sCallback.preCrashCallback(false, null, null, null);
            sCallback.crashCallback(crashId, false, null, null, null);
            sCallback.afterCrashCallback(crashId, false, null, null, null);
        });
    }
}

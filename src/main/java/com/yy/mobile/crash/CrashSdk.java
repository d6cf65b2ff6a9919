/*
 * Sets up crash reporting for the app. It first sets the reported app version from whichever
 * CrashUploadVersion implementation Spdt selects, then initializes the SDK through CrashSdkHelper
 * with an empty extra-info map, then registers a callback. On each reported crash the callback
 * logs the crash, passes 3 (native) or 2 (other) to UncatchCrashReporter, and records the crash
 * for frequency checking. For native crashes it also appends a text entry to
 * uncaught_exception.txt in the log directory.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MEIPAI;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.util.CommonUtils;
import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashSdk {
    public final static String TAG = "CrashSdk";

    public static void initCrashSDK(Context context) {

        // With the default implementation, a local name of "x" gives "x-5.0.1-SNAPSHOT".
        CrashReport.setAppVersion(Spdt.of(CrashUploadVersion.class).getVersion(context));
        // No entries are added here, so the helper receives an empty map.
        Map<String, String> extInfo = new HashMap<>();

        CrashSdkHelper.instance().initCrashSDK(context, extInfo);
        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {
            @Override
            public void preCrashCallback(boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }

            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
                MLog.error(TAG, "crashCallback crashId:" + crashId +" isNativeCrash:"+isNativeCrash +" dumpFile:"+ dumpFile);

                if (isNativeCrash) {
                    UncatchCrashReporter.handleMessage(3, null);
                    writeNativeCrashToLog(crashId, dumpFile);
                } else {
                    UncatchCrashReporter.handleMessage(2, null);
                }
                // This runs after either branch, so every crash callback adds exactly one record.
                CrashFrequencyChecker.instance().addCrashCountRecord();
            }

            @Override
            public void afterCrashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String logFile) {
            }
        });
    }

    private static void writeNativeCrashToLog(String crashId, String dumpFile){
        String time = "";
        try {
            Calendar logCal = Calendar.getInstance();
            logCal.setTimeInMillis(System.currentTimeMillis());
            // If formatting throws, time stays "" and the entry is written without a timestamp.
            time = CommonUtils.getSimpleDateFormat("yyyy-MM-dd kk:mm:ss.SSS").format(logCal.getTime());
        } catch (Throwable t) {
            MLog.error(TAG, "writeNativeCrashToLog");
        }
        // Guards against the formatter returning null, so the concatenation below never prints
        // "null".
        if (time == null) {
            time = "";
        }
        try {
            // Shaped like a Java exception trace and carries the crash id and dump path.
            String fakeLogTrace = " Exception occurs at java.lang.Throwable: NativeCrashException : \n"
                    + "crashId:" + crashId + "\n"
                    + "dumpFile:" + dumpFile;
            File unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
            if (unCatchFile != null && unCatchFile.exists()) {
                long fileSize = unCatchFile.length();
                // Above 2 MiB (2,097,152 bytes), the file is deleted and re-created as a fresh
                // File for the same path, so the write below starts a new file instead of growing
                // the old one.
                if (fileSize > 1024 * 1024 * 2L) {
                    try {
                        unCatchFile.delete();
                        unCatchFile = new File(MLog.getLogPath(), "uncaught_exception.txt");
                    } catch (Exception e) {
                        MLog.error("CrashHandler", " delete" + e.toString());
                    }
                }
            }
            // Each entry begins with two newlines, then the time, a space and the trace text;
            // encoding uses the platform default charset.
            FileUtil.writeBytesToFile(unCatchFile, ("\n\n" + time + " " + fakeLogTrace).getBytes(), true, true);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

    }

    /**
     * Spdt resolves this interface to the implementation whose annotation matches the build.
     */
    @SpdtExpect
    public static interface CrashUploadVersion {
        String getVersion(Context context);
    }

    @SpdtActual()
    public static class DefaultVersion implements CrashUploadVersion {
        @Override
        public String getVersion(Context context) {
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }

    /**
     * Fixed version string for the Xiaomi flavor.
     */
    @SpdtActual(XIAOMI.class)
    public static class XiaoMiVersion implements CrashUploadVersion {
        @Override
        public String getVersion(Context context) {
            // The context is ignored here, and the trailing space is part of the reported version.
            return "1.0.16-3132-PUBLICMAVEN ";
        }
    }

    /**
     * Builds the same string as DefaultVersion.
     */
    @SpdtActual(MEIPAI.class)
    public static class MeiPaiMiVersion implements CrashUploadVersion {
        @Override
        public String getVersion(Context context) {
            return VersionUtil.getLocalName(context) + "-" + BuildConfig.VERSION_NAME;
        }
    }
}

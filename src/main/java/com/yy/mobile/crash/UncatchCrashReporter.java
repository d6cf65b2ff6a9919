/*
 * Appends each crash message as one line to uncaught_crash.txt in the log folder, so code 2 with a
 * null object gives "2 null".
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class UncatchCrashReporter {
    public static void handleMessage(int what, Object obj) {
        File file = new File(MLog.getLogPath(), "uncaught_crash.txt");
        FileUtil.writeBytesToFile(file, (what + " " + obj + "\n").getBytes(), true, true);
    }
}

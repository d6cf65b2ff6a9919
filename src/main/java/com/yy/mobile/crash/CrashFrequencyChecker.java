/*
 * Records each crash by appending the current time in milliseconds as one line to crash_count.txt
 * in the log folder, through a single shared instance.
 */
package com.yy.mobile.crash;

import com.yy.mobile.util.FileUtil;
import com.yy.mobile.util.log.MLog;

import java.io.File;

public class CrashFrequencyChecker {
    private static final CrashFrequencyChecker sInstance = new CrashFrequencyChecker();

    public static CrashFrequencyChecker instance() {
        return sInstance;
    }

    public void addCrashCountRecord() {
        File file = new File(MLog.getLogPath(), "crash_count.txt");
        FileUtil.writeBytesToFile(file, (System.currentTimeMillis() + "\n").getBytes(), true, true);
    }
}

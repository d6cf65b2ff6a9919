/*
 * Passes the context and the extra info map straight to the crash-report SDK's init, through one
 * shared instance.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.yy.sdk.crashreport.CrashReport;

import java.util.Map;

public class CrashSdkHelper {
    private static final CrashSdkHelper sInstance = new CrashSdkHelper();

    public static CrashSdkHelper instance() {
        return sInstance;
    }

    public void initCrashSDK(Context context, Map<String, String> extInfo) {
        CrashReport.init(context, extInfo);
    }
}

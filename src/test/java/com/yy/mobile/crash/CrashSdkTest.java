/*
 * Checks under Robolectric what a crash leaves behind. Each test points the log folder at a new
 * temp directory, clears the flavor and sets the app version to 1.2, then crashes through the
 * handler that CrashSdk.initCrashSDK installs. The tests cover the version text for each flavor,
 * the lines in uncaught_crash.txt and crash_count.txt, a large native trace file being started
 * over, and a crash with an unusable log folder.
 */
package com.yy.mobile.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.yy.sdk.crashreport.CrashReport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashSdkTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("log").toFile();
        System.setProperty("mlog.path", dir.getPath());
        System.clearProperty("spdt.flavor");
        // Gives VersionUtil the 1.2 that begins the default flavor's version text.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2";
    }

    /**
     * Installs the handler, sends it a bare Error and returns the first message logged under the
     * CrashReport tag.
     */
    private String javaCrash() {
        CrashSdk.initCrashSDK(app);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error());
        return ShadowLog.getLogsForTag("CrashReport").get(0).msg;
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void reportsVersionOfFlavor() {
        assertTrue(javaCrash().contains(" version:1.2-5.0.1-SNAPSHOT "));
        // Without this, get(0) would return the first crash's message again.
        ShadowLog.clear();
        System.setProperty("spdt.flavor", "XIAOMI");
        assertTrue(javaCrash().contains(" version:1.0.16-3132-PUBLICMAVEN  "));
    }

    @Test
    public void javaCrashIsRecordedAndCounted() throws Exception {
        javaCrash();
        assertEquals("2 null\n", read("uncaught_crash.txt"));
        assertEquals(1, read("crash_count.txt").split("\n").length);
    }

    @Test
    public void nativeCrashRestartsFullTraceFile() throws Exception {
        // 3 << 20 is 3 MiB of zeros, and the full-string match below shows that none of it is
        // kept.
        Files.write(new File(dir, "uncaught_exception.txt").toPath(), new byte[3 << 20]);
        CrashSdk.initCrashSDK(app);
        // Fires two native crashes, with ids 1 and 2 and dump files d1 and d2, through the
        // callback the SDK holds.
        Field callback = CrashReport.class.getDeclaredField("sCallback");
        callback.setAccessible(true);
        for (String id : new String[] {"1", "2"}) {
            ((CrashReport.CrashCallback) callback.get(null)).crashCallback(id, true, "d" + id, null, null);
        }
        String trace = "\n\n\\S+ \\S+  Exception occurs at java.lang.Throwable: NativeCrashException : \ncrashId:%1$s\ndumpFile:d%1$s";
        assertTrue(read("uncaught_exception.txt").matches(String.format(trace, 1) + String.format(trace, 2)));
        assertEquals("3 null\n3 null\n", read("uncaught_crash.txt"));
    }

    @Test
    public void unwritableLogFolderStopsNoCrash() throws Exception {
        // A plain file used as the log folder makes every write fail, so the test passes only if
        // the crash throws nothing.
        System.setProperty("mlog.path", File.createTempFile("log", "").getPath());
        javaCrash();
    }
}

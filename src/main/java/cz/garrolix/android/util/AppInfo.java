/*
 * Reports the app's package name, its process id and the name of the running process, which it
 * reads from the kernel's /proc entry for this process.
 */
package cz.garrolix.android.util;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppInfo {

    private final Context mContext;

    @Inject
    AppInfo(Context context) {
        mContext = context;
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public int getPid() {
        return Process.myPid();
    }

    public String getProcessName() {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments, and ISO-8859-1 maps each byte to exactly one
            // char, so the bytes pass through unchanged.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // read() returns 0 at the first NUL and -1 at end of file, so only the first argument
            // is kept; bytes p,k,g,0,x give "pkg".
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (IOException e) {
            // I/O failures reach callers as unchecked exceptions.
            throw new RuntimeException(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Timber.e(e, "Error closing reader");
                }
            }
        }
    }
}

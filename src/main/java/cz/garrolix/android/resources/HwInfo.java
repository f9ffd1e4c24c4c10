package cz.garrolix.android.resources;

import android.app.ActivityManager;
import android.os.Debug;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HwInfo {

    private final ActivityManager mActivityManager;
    private final boolean mIsAtLeastApi17;

    private int mCpuCores = 0;

    @Inject
    public HwInfo(ActivityManager activityManager, boolean isAtLeastApi17) {
        mActivityManager = activityManager;
        mIsAtLeastApi17 = isAtLeastApi17;
    }

    /**
     * Zero doubles as "not computed yet", so a zero result would be recomputed on every call.
     */
    public int getCpuCoreCount() {
        if (mCpuCores == 0) {
            mCpuCores = getNumberOfCores();
        }
        return mCpuCores;
    }

    private int getNumberOfCores() {
        return mIsAtLeastApi17 ? Runtime.getRuntime().availableProcessors() : getNumCoresOldPhones();
    }

    /**
     * Counts cpuN entries under /sys/devices/system/cpu. Any failure, including a null listing,
     * falls back to 1.
     */
    private int getNumCoresOldPhones() {
        //Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by one or more digits
                if(Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());

            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch(Exception e) {
            //Default to return 1 core
            return 1;
        }
    }

    public Debug.MemoryInfo getMemoryInfo() {
        // Only one pid is passed, so index 0 is this process.
        return mActivityManager.getProcessMemoryInfo(new int[] {android.os.Process.myPid()})[0];
    }

}

/*
 * Reads raw cumulative CPU tick counters from the Linux proc filesystem: the aggregate line of
 * /proc/stat for the whole system and /proc/<pid>/stat for one process. Both public readers open
 * the file, parse its first line into longs and close it in a finally block. Any IOException is
 * wrapped in CpuInfoUnavailableException. The values are running totals, so callers must take
 * differences between two reads to get usage.
 */
package cz.garrolix.android.resources;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CpuUsageReader {

    /**
     * Work ticks and all ticks counted since boot, from one read of the aggregate CPU line.
     */
    public static class CpuWorkInfo {
        private final long mWork;
        private final long mTotal;

        public CpuWorkInfo(long work, long total) {
            mWork = work;
            mTotal = total;
        }

        public long getWork() {
            return mWork;
        }

        public long getTotal() {
            return mTotal;
        }
    }

    @Inject
    public CpuUsageReader() {

    }

    /**
     * The split is on runs of spaces, so the double space after "cpu" gives no empty field. Fields
     * 1-3 (user, nice, system) form the work value, and fields 4-7 (idle, iowait, irq, softirq)
     * are added to it for the total. For example, "cpu  10 2 3 80 1 0 4" gives work 15 and total
     * 100. A line with too few fields or non-numeric fields throws an unchecked exception, which
     * is not wrapped.
     */
    private CpuWorkInfo parseCpuInfo(String cpuStr) {
        String[] cpuFields = cpuStr.split("[ ]+", 9);
        long work = Long.parseLong(cpuFields[1]) + Long.parseLong(cpuFields[2]) + Long.parseLong(cpuFields[3]);
        long total = work + Long.parseLong(cpuFields[4]) + Long.parseLong(cpuFields[5]) + Long.parseLong(cpuFields[6]) + Long.parseLong(cpuFields[7]);
        return new CpuWorkInfo(work, total);
    }

    public CpuWorkInfo getCpuInfo() throws CpuInfoUnavailableException {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/stat"));
            return parseCpuInfo(bufferedReader.readLine());
        }  catch (IOException e) {
            throw new CpuInfoUnavailableException(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // there is nothing I can do about it
                }
            }
        }
    }

    private long parseAppCpuInfo(String cpuStr) {
        // Zero-based indices 13-16 are utime, stime, cutime and cstime: this process's ticks plus
        // those of its waited-for children.
        String[] cpuFields = cpuStr.split("[ ]+", 18);
        return Long.parseLong(cpuFields[13]) + Long.parseLong(cpuFields[14]) + Long.parseLong(cpuFields[15]) + Long.parseLong(cpuFields[16]);
    }


    /**
     * A missing pid file or a failed read surfaces as CpuInfoUnavailableException.
     */
    public long getAppWork(int pid) throws CpuInfoUnavailableException {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
            return parseAppCpuInfo(bufferedReader.readLine());
        }  catch (IOException e) {
            throw new CpuInfoUnavailableException(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    // there is nothing I can do about it
                }
            }
        }
    }

}

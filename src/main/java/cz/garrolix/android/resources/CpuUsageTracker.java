/*
 * Turns the cumulative tick counters from CpuUsageReader into percentages by keeping the previous
 * sample and comparing each new one with it. Each call reads system and own-process ticks,
 * computes deltas against the stored values and then overwrites them. Results therefore depend on
 * how often and by whom it is called.
 */
package cz.garrolix.android.resources;

import javax.inject.Inject;

public class CpuUsageTracker {

    private long mTotalBefore = 0;
    private long mWorkBefore = 0;
    private long mAppWorkBefore = 0;

    private final CpuUsageReader mCpuUsageReader;

    @Inject
    public CpuUsageTracker(CpuUsageReader cpuUsageReader) {
        mCpuUsageReader = cpuUsageReader;
    }

    public CpuUsageInfo getCpuUsageInfo() throws CpuInfoUnavailableException {
        CpuUsageReader.CpuWorkInfo workInfo = mCpuUsageReader.getCpuInfo();
        long appWork = mCpuUsageReader.getAppWork(android.os.Process.myPid());

        Double totalCpuPerc = 0d;
        Double appCpuPerc = 0d;

        long total = workInfo.getTotal();
        long work = workInfo.getWork();

        // A zero previous total marks the first call, which returns 0% for both values. Example:
        // if the previous total and work were 1000 and 300, and now they are 1100 and 350 with app
        // work 10 ticks higher, the result is 50% total and 10% app. If no ticks elapsed, totalT
        // is 0 and the double division gives NaN or infinity instead of throwing.
        if (mTotalBefore != 0) {
            long totalT = total - mTotalBefore;
            long workT = work - mWorkBefore;
            totalCpuPerc = (double) (100L * workT) / totalT;

            long appWorkT = appWork - mAppWorkBefore;
            appCpuPerc = (double) (100L * appWorkT) / totalT;
        }

        // The stored values are updated even on the first call, so the second call has a baseline.
        mTotalBefore = total;
        mWorkBefore = work;
        mAppWorkBefore = appWork;

        return new CpuUsageInfo(totalCpuPerc, appCpuPerc);
    }
}

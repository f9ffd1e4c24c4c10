/*
 * Immutable pair of CPU usage percentages: whole-system and own-process, each taken over the same
 * elapsed interval.
 */
package cz.garrolix.android.resources;

public class CpuUsageInfo {
    /**
     * Share of elapsed CPU ticks spent working, from 0 to 100; it is 0 on a first sample.
     */
    private final double mTotalCpuPercentage;
    private final double mAppCpuPercentage;

    public CpuUsageInfo(double totalCpuPercentage, double appCpuPercentage) {
        mTotalCpuPercentage = totalCpuPercentage;
        mAppCpuPercentage = appCpuPercentage;
    }

    public double getTotalCpuPercentage() {
        return mTotalCpuPercentage;
    }

    public double getAppCpuPercentage() {
        return mAppCpuPercentage;
    }
}

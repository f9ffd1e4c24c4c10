/*
 * Turns memory and CPU measurements into readable text. Memory comes either as a one-line summary
 * in MiB or as a multi-line dump of raw kilobyte values per memory area. CPU shows app and total
 * percentages. A single DecimalFormat is shared by all calls.
 */
package cz.garrolix.android.util;

import android.os.Debug;
import android.support.annotation.NonNull;

import cz.garrolix.android.resources.CpuUsageInfo;

import java.text.DecimalFormat;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HwResourcesInfoFormatter {
    private static final long KIBIBYTES_PER_MEBIBYTE = 1024;

    /**
     * The pattern "0.00" always prints two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    private final DecimalFormat df;

    @Inject
    HwResourcesInfoFormatter() {
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    public String formatMemoryInfo(@NonNull Debug.MemoryInfo memoryInfo, boolean detailed) {
        // detailed selects the multi-line raw dump; otherwise the one-line MiB summary is
        // returned.
        if (detailed) {
            return formatMemoryInfoDetailed(memoryInfo);
        } else {
            return formatMemoryInfoShort(memoryInfo);
        }
    }

    @NonNull
    private String formatMemoryInfoShort(@NonNull Debug.MemoryInfo memoryInfo) {
        // KiB - kibibytes
        final int dirtyKiB = memoryInfo.getTotalPrivateDirty();
        final int pssKiB = memoryInfo.getTotalPss();
        // The cast to double keeps the fraction: 1536 KiB / 1024 gives 1.5, printed as "1.50",
        // where integer division would give 1.
        final String privateMiB = df.format(dirtyKiB / (double) KIBIBYTES_PER_MEBIBYTE);
        final String totalMiB = df.format(pssKiB / (double) KIBIBYTES_PER_MEBIBYTE);
        // Private is the process's private dirty memory and total is its proportional set size
        // (PSS).
        return "Memory - private / total: " + privateMiB + " MiB / " + totalMiB + " MiB";
    }

    @NonNull
    private String formatMemoryInfoDetailed(@NonNull Debug.MemoryInfo memoryInfo) {
        // Values here stay as raw kilobyte counts with no MiB conversion, one line per memory area
        // followed by a totals line.
        String dalvikMemInfo = "dalvik private: " + memoryInfo.dalvikPrivateDirty + ", dalvik shared: " + memoryInfo.dalvikSharedDirty + ", dalvik pss: " + memoryInfo.dalvikPss;
        String nativeMemInfo = "native private: " + memoryInfo.nativePrivateDirty + ", native shared: " + memoryInfo.nativeSharedDirty + ", native pss: " + memoryInfo.nativePss;
        String otherMemInfo = "other private: " + memoryInfo.otherPrivateDirty + ", other shared: " + memoryInfo.otherSharedDirty + ", other pss: " + memoryInfo.otherPss;
        String sums = "total private dirty memory (KB): " + memoryInfo.getTotalPrivateDirty() + ", total shared (KB): " + memoryInfo.getTotalSharedDirty() + ", total pss: " + memoryInfo.getTotalPss();
        StringBuilder sb = new StringBuilder();
        sb.append("Memory info (KB):");
        sb.append("\n");
        sb.append(dalvikMemInfo);
        sb.append("\n");
        sb.append(nativeMemInfo);
        sb.append("\n");
        sb.append(otherMemInfo);
        sb.append("\n");
        sb.append(sums);
        return sb.toString();
    }

    @NonNull
    public String formatCpuInfo(CpuUsageInfo info) {
        // Percentages are printed as given, with two decimals, so 7.5 shows as "7.50".
        final String appPercent = df.format(info.getAppCpuPercentage());
        final String totalPercent = df.format(info.getTotalCpuPercentage());
        return "CPU - app / total: " + appPercent + " % / " + totalPercent + " %";
    }
}

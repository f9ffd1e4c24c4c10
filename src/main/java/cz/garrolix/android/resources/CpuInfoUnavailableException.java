/*
 * Checked exception that carries the I/O failure which stopped CPU counters from being read.
 */
package cz.garrolix.android.resources;

public class CpuInfoUnavailableException extends Exception {

    CpuInfoUnavailableException(Throwable throwable) {
        super(throwable);
    }
}

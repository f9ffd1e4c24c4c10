/*
 * Carries the failure of a CommandRunner run; both constructors are package-private, so only code
 * in this package can create one.
 */
package cz.garrolix.android.resources;

/**
 * Checked exception for a shell command that cannot be run or exits with an error.
 */
public class CommandException extends Exception {

    CommandException(String message) {
        super(message);
    }

    /**
     * CommandRunner passes the IOException or InterruptedException here, which becomes the cause.
     */
    CommandException(Throwable throwable) {
        super(throwable);
    }
}

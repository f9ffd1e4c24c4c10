/*
 * Runs mpstat for one 1-second sample of all processors through the injected command runner and
 * returns its text output, optionally without the trailing summary.
 */
package cz.garrolix.android.resources;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MpstatWrapper {

    private final CommandRunner mCommandRunner;

    @Inject
    public MpstatWrapper(CommandRunner commandRunner) {
        mCommandRunner = commandRunner;
    }

    public String run() throws CommandException {
        return mCommandRunner.run("mpstat -P ALL 1 1");
    }

    public String runTrimAverage() throws CommandException {
        String log = run();
        // mpstat prints the sample block followed by a summary starting at "Average:". Everything
        // from the first such marker on is cut and the rest trimmed; without the marker, the full
        // output is returned unchanged.
        int averageStartIndex = log.indexOf("Average:");
        if (averageStartIndex != -1) {
            log = log.substring(0, averageStartIndex).trim();
        }
        return log;
    }

}

package cz.garrolix.android.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommandRunner {

    @Inject
    public CommandRunner() {
    }

    /**
     * Runs the command, waits for it and returns its standard output.
     */
    public String run(String command) throws CommandException {
        try {
            Process process = Runtime.getRuntime().exec(command);
            // The error stream is read off aside, so that a command writing much to it can't block.
            InputStream errorStream = process.getErrorStream();
            new Thread(() -> {
                try {
                    while (errorStream.read() != -1) {
                    }
                } catch (IOException ignored) {
                }
            }).start();
            Scanner scanner = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A");
            String output = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            int exitValue = process.waitFor();
            if (exitValue != 0) {
                throw new CommandException(command + " exited with " + exitValue);
            }
            return output;
        } catch (IOException | InterruptedException e) {
            throw new CommandException(e);
        }
    }
}

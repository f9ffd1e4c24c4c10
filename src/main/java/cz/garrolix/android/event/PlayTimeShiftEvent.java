/*
 * Adds a public Program and a fixed Source tag to PlaybackEvent; the one-argument constructor
 * defaults the tag to UNKNOWN.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Program;

public class PlayTimeShiftEvent extends PlaybackEvent {

    public Program program;
    private final Source mSource;

    /**
     * Tags the event with one of two origins; callers that pass none get UNKNOWN.
     */
    public enum Source {
        UNKNOWN,
        PROGRAM_DRAWER
    }



    public PlayTimeShiftEvent(Program program) {
        this.program = program;
        mSource = Source.UNKNOWN;
    }

    /**
     * A null source is stored as is, so getSource can then return null.
     */
    public PlayTimeShiftEvent(Program program, Source source) {
        this.program = program;
        mSource = source;
    }

    public Source getSource() {
        return mSource;
    }
}

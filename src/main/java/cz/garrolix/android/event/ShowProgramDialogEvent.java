/*
 * Carries a Program and a newEpg flag; the one-argument constructor sets the flag false, and
 * toString prints both.
 */
package cz.garrolix.android.event;

import cz.garrolix.androidapi.model.Program;

public class ShowProgramDialogEvent {
    public Program program;
    public boolean newEpg;

    public ShowProgramDialogEvent(Program program, boolean newEpg) {
        this.program = program;
        this.newEpg = newEpg;
    }

    public ShowProgramDialogEvent(Program program) {
        this.program = program;
        this.newEpg = false;
    }

    @Override
    public String toString() {
        // Embeds the program's own toString, giving ShowProgramDialogEvent{program=null,
        // newEpg=false} when program is null.
        return "ShowProgramDialogEvent{" +
                "program=" + program +
                ", newEpg=" + newEpg +
                '}';
    }
}

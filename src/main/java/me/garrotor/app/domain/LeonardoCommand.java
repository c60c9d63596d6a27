/*
 * Holds an integer command id together with an optional LeonardoDriver finish listener. Both
 * fields can be changed through setters, and both take part in equals and hashCode, so two
 * commands match only when their ids are equal and their listeners are equal or both null.
 */
package me.garrotor.app.domain;

import me.garrotor.app.peripheral.LeonardoDriver;

public class LeonardoCommand {
    int commandId;
    LeonardoDriver.OnCommandFinishListener listener;

    /**
     * Leaves commandId at 0 and listener null until the setters are called.
     */
    public LeonardoCommand() {}

    public LeonardoCommand(int commandId) {
        this.commandId = commandId;
    }

    public LeonardoCommand(int commandId, LeonardoDriver.OnCommandFinishListener listener) {
        this.commandId = commandId;
        this.listener = listener;
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public LeonardoDriver.OnCommandFinishListener getListener() {
        return listener;
    }

    public void setListener(LeonardoDriver.OnCommandFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LeonardoCommand command1 = (LeonardoCommand) o;

        if (commandId != command1.commandId) return false;
        // Null-safe listener comparison: two null listeners count as equal, otherwise the
        // listener's own equals decides.
        return !(listener != null ? !listener.equals(command1.listener) : command1.listener != null);

    }

    @Override
    public int hashCode() {
        int result = commandId;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LeonardoCommand{" +
                "commandId=" + commandId +
                ", listener=" + listener +
                '}';
    }
}

package eu.chainfire.libsuperuser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libsuperuser's Shell (eu.chainfire:libsuperuser, served by no registry), with the
 * members this program calls. It starts no su or sh process and runs nothing, so this machine is
 * never changed: an Interactive shell keeps the commands it is given, in order.
 */
public class Shell {

    private static final List<String> GIVEN = new ArrayList<>();

    /** Every command any shell of this process was given, in order. */
    public static List<String> commandsGiven() {
        synchronized (GIVEN) {
            return new ArrayList<>(GIVEN);
        }
    }

    public static class Builder {

        /** The shell would run as root; nothing runs here either way. */
        public Builder useSU() {
            return this;
        }

        public Interactive open() {
            return new Interactive();
        }
    }

    public static class Interactive {

        private final List<String> commands = new ArrayList<>();

        public synchronized void addCommand(String command) {
            commands.add(command);
            synchronized (GIVEN) {
                GIVEN.add(command);
            }
        }

        /**
         * Nothing runs in the background, so the shell is idle as soon as a command is kept.
         */
        public boolean waitForIdle() {
            return true;
        }
    }
}

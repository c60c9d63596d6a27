package eu.chainfire.libsuperuser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libsuperuser's Shell (eu.chainfire:libsuperuser, served by no registry), with the
 * members this program calls. It starts no su or sh process and runs nothing, so this machine is
 * never changed: an Interactive shell keeps the commands it is given, in order.
 */
public class Shell {

    public static class Builder {

        public Interactive open() {
            return new Interactive();
        }
    }

    public static class Interactive {

        private final List<String> commands = new ArrayList<>();

        public synchronized void addCommand(String command) {
            commands.add(command);
        }

        /**
         * Nothing runs in the background, so the shell is idle as soon as a command is kept.
         */
        public boolean waitForIdle() {
            return true;
        }
    }
}

/*
 * Closed set of download commands: Cancel, Download, Pause and Resume. Each is a field-less final
 * subclass with one shared static instance, so a command carries only its kind and the same object
 * is reused for every use of that kind. Each toString returns the command's name followed by empty
 * parentheses.
 */
package app.download5;

public abstract class DownloadCommand {
    /**
     * Stateless, so the single shared instance stands for every Cancel command; Download, Pause
     * and Resume follow the same pattern.
     */
    public static final class Cancel extends DownloadCommand {
        public static final Cancel instance = new Cancel();

        @Override
        public final String toString() {
            return "Cancel()";
        }
    }

    public static final class Download extends DownloadCommand {
        public static final Download instance = new Download();

        @Override
        public final String toString() {
            return "Download()";
        }
    }

    public static final class Pause extends DownloadCommand {
        public static final Pause instance = new Pause();

        @Override
        public final String toString() {
            return "Pause()";
        }
    }

    public static final class Resume extends DownloadCommand {
        public static final Resume instance = new Resume();

        @Override
        public final String toString() {
            return "Resume()";
        }
    }
}

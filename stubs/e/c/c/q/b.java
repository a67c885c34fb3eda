/*
 * Stand-in for Firebase Remote Config's settings (the app calls them under these short names):
 * whether developer mode is on.
 */
package e.c.c.q;

public class b {
    public final boolean developerMode;

    b(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Builder of the settings. */
    public static class a {
        private boolean developerMode;

        /** Sets developer mode. */
        public a a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /** Builds the settings. */
        public b a() {
            return new b(developerMode);
        }
    }
}

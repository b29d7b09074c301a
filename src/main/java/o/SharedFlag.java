/*
 * Singleton flag that is created when the holder class initializes; any caller can read or change
 * enabled.
 */
package o;

public final class SharedFlag {
    public boolean enabled;

    private SharedFlag() {
    }

    public static final class Holder {
        private static final SharedFlag INSTANCE = new SharedFlag();

        public static SharedFlag getInstance() {
            return INSTANCE;
        }
    }
}

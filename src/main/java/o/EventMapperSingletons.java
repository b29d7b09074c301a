/*
 * One shared instance, created when Holder is first touched and returned by getInstance.
 */
package o;

public final class EventMapperSingletons {
    EventMapperSingletons(byte b) {
        this();
    }

    private EventMapperSingletons() {
    }

    public static final class Holder {
        /**
         * The JVM initializes Holder on first use, so this runs once through the byte-taking
         * constructor.
         */
        private static final EventMapperSingletons instance = new EventMapperSingletons((byte) 0);

        public static EventMapperSingletons getInstance() {
            return instance;
        }
    }
}

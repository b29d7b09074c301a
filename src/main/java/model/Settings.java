/*
 * Declares an abstract value type with twelve accessors, eleven returning String and mediaItem
 * returning Integer, plus an abstract builder. Each builder setter returns the builder, so calls
 * chain until build yields a Settings; concrete subclasses supply all behavior.
 */
package model;

public abstract class Settings {
    public abstract String read();

    public abstract String write();

    public abstract Integer mediaItem();

    public abstract String customActionResult();

    public abstract String audioAttributesCompat();

    public abstract String audioAttributesImplApi21();

    public abstract String audioAttributesImplApi26();

    public abstract String audioAttributesImplBase();

    public abstract String iconCompat();

    public abstract String remoteAction();

    public abstract String mediaDescription();

    public abstract String itemReceiver();

    /** Builds {@link Settings} instances. */
    public static abstract class Builder {
        public abstract Builder read(String s);

        public abstract Builder write(String s);

        /**
         * Overloads write by parameter type, so the argument's static type picks the setter; a
         * bare null literal matches both and needs a cast to compile.
         */
        public abstract Builder write(Integer s);

        public abstract Builder mediaItem(String s);

        public abstract Builder customActionResult(String s);

        public abstract Builder audioAttributesCompat(String s);

        public abstract Builder audioAttributesImplApi21(String s);

        public abstract Builder audioAttributesImplApi26(String s);

        public abstract Builder audioAttributesImplBase(String s);

        public abstract Builder iconCompat(String s);

        public abstract Builder remoteAction(String s);

        public abstract Builder itemReceiver(String s);

        /**
         * Only the return type is fixed here; subclasses decide how fields left unset are handled.
         */
        public abstract Settings build();
    }
}

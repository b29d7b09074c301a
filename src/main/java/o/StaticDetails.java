/*
 * Abstract contract that groups three read-only views of one detail record, Labels, Metrics and
 * Texts, each reached through an accessor on the outer class. The nested classes only declare
 * getters, so implementations decide how each value is stored or computed.
 */
package o;

public abstract class StaticDetails {

    /**
     * Pairs a primary and a secondary amount, count and label, and adds a flag, a detail label and
     * a state code.
     */
    public static abstract class Metrics {
        public abstract boolean isFlagSet();

        public abstract long primaryAmount();

        public abstract String primaryLabel();

        public abstract int primaryCount();

        public abstract String secondaryLabel();

        public abstract String detailLabel();

        public abstract long secondaryAmount();

        public abstract int secondaryCount();

        public abstract int stateCode();
    }

    public static abstract class Labels {
        public abstract String primaryLabel();

        public abstract boolean isFlagSet();

        public abstract String secondaryLabel();
    }

    public static abstract class Texts {
        public abstract String primaryText();

        public abstract String secondaryText();

        public abstract String detailText();

        public abstract String extraText();

        public abstract int typeCode();

        public abstract String labelText();
    }

    public abstract Labels labels();

    public abstract Metrics metrics();

    public abstract Texts texts();
}

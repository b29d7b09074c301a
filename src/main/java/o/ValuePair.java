/*
 * Abstract source of two int values; the package-private constructor limits subclasses to this
 * package.
 */
package o;

public abstract class ValuePair {
    ValuePair() {
    }

    public abstract int getPrimaryValue();

    public abstract int getSecondaryValue();
}

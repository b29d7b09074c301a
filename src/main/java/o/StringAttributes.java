/*
 * Wraps one String in the generic ValueHolder and adds no behaviour.
 */
package o;

public final class StringAttributes extends ValueHolder<String> {
    public StringAttributes(String str) {
        super(str);
    }
}

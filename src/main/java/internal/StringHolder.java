/*
 * Stores one mutable string, null until first set, exposed through a getter and setter.
 */
package internal;

public final class StringHolder extends AbstractValue implements MutableStringValue {
    private String value;

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final void setValue(String value) {
        this.value = value;
    }
}

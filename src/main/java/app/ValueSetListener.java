/*
 * Passes each value a ValuePicker reports to the ValueHolder given at construction, whichever
 * picker sent it.
 */
package app;

public final class ValueSetListener implements ValuePicker.OnValueSetListener {
    private ValueHolder valueHolder;

    @Override
    public final void onValueSet(ValuePicker mapper, int value) {
        valueHolder.setValue(value);
    }

    public ValueSetListener(ValueHolder valueHolder) {
        this.valueHolder = valueHolder;
    }
}

/*
 * Supplier that returns the value given at construction on every call.
 */
package o;

public final class ConstantSupplier<T> implements SupplierHolder.Supplier<T> {
	private final T value;

	static {
		new ConstantSupplier<>(null);
	}

	public ConstantSupplier(T value) {
		this.value = value;
	}

	@Override
	public final T get() {
		return this.value;
	}
}

package o;

import android.content.Context;

import java.util.List;

/**
 * Implementations declare dependencies as factory classes, not instances.
 */
public interface ComponentFactory<T>
{
	/**
	 * Creates a component of type {@code T}.
	 */
	T create(Context context);

	/**
	 * Returns a list of all dependencies of the current component.
	 */
	List<Class<? extends ComponentFactory<?>>> dependencies();
}

/*
 * Calls ComponentManager.handleChange with the manager given at construction whenever a result
 * arrives, ignoring the result value itself.
 */
package o;

import com.prirero.android.di.ComponentManager;

public final class ComponentManagerObserver implements ResultConsumer {
    private ComponentManager componentManager;

    @Override
    public final void onChanged(Object result) {
        ComponentManager.handleChange(componentManager);
    }

    public ComponentManagerObserver(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }

}

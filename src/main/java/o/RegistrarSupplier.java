/*
 * Adapts a ComponentRegistrar given at construction into a ValueProvider whose get() always
 * returns that same instance.
 */
package o;

import com.google.firebase.components.ComponentRegistrar;

public final class RegistrarSupplier implements ValueProvider {
    public RegistrarSupplier(ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    private ComponentRegistrar registrar;

    @Override
    public final Object get() {
        return registrar;
    }
}

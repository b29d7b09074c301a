/*
 * Builds an ordered provider list once when the class loads, adding OptionalProvider first when it
 * is available and DefaultProvider in every case. get hands the class lookup to the provider set
 * built from that list.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class ProviderRegistry
{
    private static final SnackbarHostKt$FadeInFadeOutWithScale$3.ProviderSet registry;
    
    static {
        final ArrayList<Provider> list = new ArrayList<Provider>();
        if (OptionalProvider.isAvailable()) {
            list.add((Provider)new OptionalProvider());
        }
        DefaultProvider.load();
        list.add((Provider)new DefaultProvider());
        registry = new SnackbarHostKt$FadeInFadeOutWithScale$3.ProviderSet((List)list);
    }
    
    public static <T extends Provider> T get(final Class<T> clazz) {
        return ProviderRegistry.registry.get(clazz);
    }
}

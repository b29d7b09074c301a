/*
 * Builds a registry once, at class load, from up to twelve RegistryEntry candidates. Each
 * candidate is created only if its static check returns true, and entries keep the fixed order of
 * the checks. The list is then wrapped in the registry object. getRegistry exposes that object,
 * and find hands a lookup by class to it.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class EntryRegistry {
    private static final SnackbarHostKt$FadeInFadeOutWithScale$3.AudioAttributesCompatParcelizer registry;

    // Only entries whose static check passes are registered.
    static {
        // For example, if only the first and third checks pass, the list holds those two entries
        // in that order.
        final List<RegistryEntry> arrayList = new ArrayList<RegistryEntry>();
        if (setImageDrawable.IconCompatParcelizer()) {
            arrayList.add(new setImageDrawable());
        }
        if (setTextClassifier.write()) {
            arrayList.add(new setTextClassifier());
        }
        if (setImageResource.read()) {
            arrayList.add(new setImageResource());
        }
        if (AppCompatEmojiTextHelper.IconCompatParcelizer()) {
            arrayList.add(new AppCompatEmojiTextHelper());
        }
        if (getTextClassifier.write()) {
            arrayList.add(new getTextClassifier());
        }
        if (getSupportImageTintMode.RemoteActionCompatParcelizer()) {
            arrayList.add(new getSupportImageTintMode());
        }
        if (setSupportImageTintList.IconCompatParcelizer()) {
            arrayList.add(new setSupportImageTintList());
        }
        if (onReceiveContent.write()) {
            arrayList.add(new onReceiveContent());
        }
        if (onDragEvent.write()) {
            arrayList.add(new onDragEvent());
        }
        if (hasOverlappingRendering.read()) {
            arrayList.add(new hasOverlappingRendering());
        }
        if (setSupportImageTintMode.read()) {
            arrayList.add(new setSupportImageTintMode());
        }
        if (getText.IconCompatParcelizer()) {
            arrayList.add(new getText());
        }
        // Assigned in the static initializer, so every caller of getRegistry or find sees this one
        // instance.
        registry = new SnackbarHostKt$FadeInFadeOutWithScale$3.AudioAttributesCompatParcelizer(arrayList);
    }

    public static SnackbarHostKt$FadeInFadeOutWithScale$3.AudioAttributesCompatParcelizer getRegistry() {
        return EntryRegistry.registry;
    }

    public static <T extends RegistryEntry> T find(final Class<T> clazz) {
        // The lookup is delegated to the registry's read method with the requested class.
        return EntryRegistry.registry.read(clazz);
    }
}

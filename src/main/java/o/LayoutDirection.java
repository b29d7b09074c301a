/*
 * Declares one method that returns an androidx ViewModelStore.
 */
package o;

public interface LayoutDirection {
    androidx.lifecycle.ViewModelStore getViewModelStore();
}

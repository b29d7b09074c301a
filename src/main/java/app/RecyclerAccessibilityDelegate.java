/*
 * Accessibility support for a RecyclerView and its item views. The outer delegate hands node info,
 * actions and events for the list itself to the attached LayoutManager. ItemDelegate does the same
 * for each child view and also forwards callbacks to a per-view delegate stored in itemDelegates
 * when one is present. LayoutManager calls are skipped while the RecyclerView has pending adapter
 * updates or no LayoutManager, and the default AccessibilityDelegateCompat behaviour is used
 * instead. The constructor creates or reuses the ItemDelegate, and getAccessibilityDelegate
 * exposes it.
 */
package app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Owner RecyclerView. ItemDelegate reads it through owner for its pending-update and
     * LayoutManager checks.
     */
    final RecyclerView recyclerView;
    private final ItemDelegate itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // This call runs before itemDelegate is assigned, so in this class it yields null and a
        // new ItemDelegate is built. An existing ItemDelegate is reused only when an override of
        // getAccessibilityDelegate returns one.
        AccessibilityDelegateCompat accessibilityDelegate = getAccessibilityDelegate();
        if (accessibilityDelegate == null || !(accessibilityDelegate instanceof ItemDelegate)) {
            this.itemDelegate = new ItemDelegate(this);
        } else {
            this.itemDelegate = (ItemDelegate) accessibilityDelegate;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Actions handled by the default delegate win, and only unhandled ones reach the
        // LayoutManager.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        // Reports the action as unhandled while adapter updates are pending or no LayoutManager is
        // attached, which also avoids calling through a null LayoutManager.
        if (this.recyclerView.hasPendingAdapterUpdates() || this.recyclerView.getLayoutManager() == null) {
            return false;
        }
        return this.recyclerView.getLayoutManager().performAccessibilityAction(i, bundle);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
        // The default info is filled first, so the LayoutManager adds to it afterwards.
        super.onInitializeAccessibilityNodeInfo(view, info);
        if (this.recyclerView.hasPendingAdapterUpdates() || this.recyclerView.getLayoutManager() == null) {
            return;
        }
        this.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Only events for a RecyclerView view are passed on. The pending-update check uses
        // this.recyclerView, while the LayoutManager comes from the view argument.
        if (!(view instanceof RecyclerView) || this.recyclerView.hasPendingAdapterUpdates()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
        }
    }

    public AccessibilityDelegateCompat getAccessibilityDelegate() {
        return this.itemDelegate;
    }

    public static final class ItemDelegate extends AccessibilityDelegateCompat {
        /**
         * Per-item delegates keyed by child view. Weak keys let an entry disappear once its view
         * is no longer strongly referenced elsewhere.
         */
        public Map<View, AccessibilityDelegateCompat> itemDelegates = new WeakHashMap();
        final RecyclerAccessibilityDelegate owner;

        public ItemDelegate(RecyclerAccessibilityDelegate delegate) {
            this.owner = delegate;
        }

        @Override
        public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat info) {
            // The LayoutManager fills the item details first. Then the view's own delegate runs on
            // the same info, or the default does when none is stored. With adapter updates pending
            // or no LayoutManager, only the default runs.
            if (!this.owner.recyclerView.hasPendingAdapterUpdates() && this.owner.recyclerView.getLayoutManager() != null) {
                this.owner.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(view, info);
                AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
                if (accessibilityDelegateCompat != null) {
                    accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, info);
                    return;
                } else {
                    super.onInitializeAccessibilityNodeInfo(view, info);
                    return;
                }
            }
            super.onInitializeAccessibilityNodeInfo(view, info);
        }

        @Override
        public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
            if (!this.owner.recyclerView.hasPendingAdapterUpdates() && this.owner.recyclerView.getLayoutManager() != null) {
                AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
                // The view's own delegate is tried first, or the default when none is stored, and
                // the LayoutManager's item action comes after. An action handled in the first step
                // returns true without reaching the LayoutManager.
                if (accessibilityDelegateCompat != null) {
                    if (accessibilityDelegateCompat.performAccessibilityAction(view, i, bundle)) {
                        return true;
                    }
                } else if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                return this.owner.recyclerView.getLayoutManager().performAccessibilityActionForItem(view, i, bundle);
            }
            // While adapter updates are pending or no LayoutManager is attached, only the default
            // handles the action.
            return super.performAccessibilityAction(view, i, bundle);
        }

        @Override
        public final void sendAccessibilityEvent(View view, int i) {
            // This and the event callbacks after it forward straight to the stored per-view
            // delegate, or fall back to the default. They skip the pending-update and
            // LayoutManager checks.
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                accessibilityDelegateCompat.sendAccessibilityEvent(view, i);
            } else {
                super.sendAccessibilityEvent(view, i);
            }
        }

        @Override
        public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                accessibilityDelegateCompat.sendAccessibilityEventUnchecked(view, accessibilityEvent);
            } else {
                super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
            }
        }

        @Override
        public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                return accessibilityDelegateCompat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            }
            return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }

        @Override
        public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                accessibilityDelegateCompat.onPopulateAccessibilityEvent(view, accessibilityEvent);
            } else {
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
            }
        }

        @Override
        public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                accessibilityDelegateCompat.onInitializeAccessibilityEvent(view, accessibilityEvent);
            } else {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            }
        }

        @Override
        public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
            // The lookup uses the host viewGroup the delegate is attached to, not the child that
            // raised the event.
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(viewGroup);
            if (accessibilityDelegateCompat != null) {
                return accessibilityDelegateCompat.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            }
            return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }

        @Override
        public final NodeProviderCompat getAccessibilityNodeProvider(View view) {
            // Returns the stored delegate's provider when one is present, and the default result
            // otherwise.
            AccessibilityDelegateCompat accessibilityDelegateCompat = this.itemDelegates.get(view);
            if (accessibilityDelegateCompat != null) {
                return accessibilityDelegateCompat.getAccessibilityNodeProvider(view);
            }
            return super.getAccessibilityNodeProvider(view);
        }
    }
}

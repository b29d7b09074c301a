/*
 * Keeps two lazily created holders and drives them together. The refresh methods create any
 * missing holder through the abstract factories and then apply the first or second state to each
 * one. The ensure methods only create the holders. A factory that returns null leaves that holder
 * unset, so it is skipped and creation is tried again on the next call.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Binds and manages views for an item.
 */
public abstract class ItemBinder {

    public BinderLayoutManager layoutManager;

    /**
     * Stays null until createFirstHolder first returns an instance, and is then reused by every
     * later call.
     */
    private BinderHolder firstHolder;
    private BinderHolder secondHolder;

    /**
     * Creates the first holder.
     *
     * @return a new holder instance
     */
    protected abstract BinderHolder createFirstHolder();

    /**
     * Creates the second holder.
     *
     * @return a new holder instance
     */
    protected abstract BinderHolder createSecondHolder();

    public abstract TextView createTextView();

    public abstract View createView();

    public abstract View createView(ViewGroup viewGroup);

    public abstract int count();

    /**
     * Applies the first state to both holders, creating them if needed.
     */
    public final void refreshFirst() {
        // The first call of any refresh or ensure method builds the holder; later calls reuse it.
        if (firstHolder == null) {
            firstHolder = createFirstHolder();
        }
        // Skips applying the state when the factory returned null.
        if (firstHolder != null) {
            if (firstHolder == null) {
                firstHolder = createFirstHolder();
            }
            firstHolder.applyFirstState();
        }
        // The second holder is handled independently, so a missing first holder does not stop it
        // from being created or refreshed.
        if (secondHolder == null) {
            secondHolder = createSecondHolder();
        }
        if (secondHolder != null) {
            if (secondHolder == null) {
                secondHolder = createSecondHolder();
            }
            secondHolder.applyFirstState();
        }
    }

    /**
     * Applies the second state to both holders, creating them if needed.
     */
    public final void refreshSecond() {
        if (firstHolder == null) {
            firstHolder = createFirstHolder();
        }
        if (firstHolder != null) {
            if (firstHolder == null) {
                firstHolder = createFirstHolder();
            }
            firstHolder.applySecondState();
        }
        if (secondHolder == null) {
            secondHolder = createSecondHolder();
        }
        if (secondHolder != null) {
            if (secondHolder == null) {
                secondHolder = createSecondHolder();
            }
            secondHolder.applySecondState();
        }
    }

    /**
     * Creates both holders if they are missing.
     */
    public final void ensureFirst() {
        // Creates the holders the same way as the refresh methods but applies no state, so they
        // can be prepared before the first refresh.
        if (firstHolder == null) {
            firstHolder = createFirstHolder();
        }
        if (firstHolder != null) {
            if (firstHolder == null) {
                firstHolder = createFirstHolder();
            }
        }
        if (secondHolder == null) {
            secondHolder = createSecondHolder();
        }
        if (secondHolder != null) {
            if (secondHolder == null) {
                secondHolder = createSecondHolder();
            }
        }
    }

    /**
     * Creates both holders if they are missing.
     */
    public final void ensureSecond() {
        if (firstHolder == null) {
            firstHolder = createFirstHolder();
        }
        if (firstHolder != null) {
            if (firstHolder == null) {
                firstHolder = createFirstHolder();
            }
        }
        if (secondHolder == null) {
            secondHolder = createSecondHolder();
        }
        if (secondHolder != null) {
            if (secondHolder == null) {
                secondHolder = createSecondHolder();
            }
        }
    }
}

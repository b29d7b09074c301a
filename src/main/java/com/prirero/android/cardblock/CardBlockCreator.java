/*
 * Builds and themes a card block view. setupBlockView reads the element list from the block info's
 * embedded data once, adds each element's view to the card layout and hides the placeholder.
 * themeBlockView colors the card and, when an action is configured, makes a tap run a script
 * command. The inherited viewHolder, which setCardBlockViewHolder can also set, is shared state:
 * adding views and hiding the placeholder are skipped while it is null, but theming uses it
 * directly. Error logging runs a reflective consistency check before recording the message and can
 * throw instead of logging.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import o.ErrorReport;
import o.ServiceLocator;
import o.LogFacade;
import o.ReflectionHelper;
import o.ScriptConfig;
import util.Utils;

/**
 * CardBlockCreator.setupBlockView() - added view elements defined in
 *              CardBlockInfo.embeddedBlockData
 * CardBlockCreator.themeBlockView() - set card background color
 */
public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    // The default color of the card is white color
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";

    // Elements shown inside the card
    private List<CardElementImpl> cardElements;

    /**
     * One helper per creator; whenever it is enabled, its Background3 color replaces any
     * configured card color.
     */
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.createContrastModeHelper();

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        // Add to the root main layout of views defined in CardBlockInfo.CardBlockEmbeddedData
        if (cardElements == null) {
            // A non-null cardElements marks setup as done, so later calls never add the views
            // twice; starting with an empty list means a block without embedded data still counts
            // as set up and adds nothing.
            cardElements = new ArrayList<>();
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            if ((cardBlockInfo.getEmbeddedBlockData() != null)) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }
            // Views are added before the placeholder is hidden, both against the same view holder.
            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void addCardElementsViews() {
        try {
            // With no view holder nothing is added, and because cardElements is already non-null,
            // a later setupBlockView will not try again.
            if (viewHolder != null) {
                for (CardElement cardElement : cardElements) {
                    // Each element builds its view against the holder's item view before that view
                    // is fetched and appended, so on-screen order follows list order.
                    cardElement.setupView(viewHolder.itemView);
                    View element = cardElement.getView();
                    viewHolder.blockCardLayout.addView(element);
                }
            }
        } catch (Exception ex) {
            // An exception stops the loop; views already appended stay in the layout, and the
            // failure is only logged.
            LogFacade.log(ex);
        }
    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            // Width matches the parent and height wraps content, so the layout sizes itself to the
            // added elements.
            viewHolder.blockCardLayout.setLayoutParams(new FrameLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // GONE also removes the placeholder's space from layout.
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        // The color is set first, then the click listener; each step reads the block info again.
        setCardBackgroundColor();

        setActionClickListener();

        return this;
    }

    public void setCardBackgroundColor() {
        try {
            // Embedded data is dereferenced without a null check; when it is null, the
            // NullPointerException lands in the catch below and the default color is used.
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Set card theme if data is present otherwise set default theme
            if ((cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null)
                    && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null
                    && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {
                // Contrast mode wins even over a configured color. Otherwise the configured string
                // is parsed by ThemeHelper, with opaque white passed as the fallback.
                String color = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();

                ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(
                contrastModeHelper.isEnabled()
                        ? contrastModeHelper.getColor(
                        ContrastModeColor.Background3,
                        Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)
                ) : ThemeHelper.getInstance().parseColor(
                                color,
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)
                ));
            } else {
                ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(
                        contrastModeHelper.isEnabled()
                                ?  contrastModeHelper.getColor(
                                ContrastModeColor.Background3,
                                Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                                : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception ex) {
            // showErrorLog can itself throw, and in that case the fallback color below is never
            // applied.
            showErrorLog("Block-Card - Exception while setting the background color card: " +  ex);
            ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(
                    contrastModeHelper.isEnabled()
                            ?  contrastModeHelper.getColor(
                            ContrastModeColor.Background3,
                            Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR))
                            : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    private void setActionClickListener() {
        final CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
        // Missing embedded data is treated the same as having no action, so no listener is set.
        final CardBlockAction cardBlockAction = cardBlockInfo.getEmbeddedBlockData() == null ? null
                : cardBlockInfo.getEmbeddedBlockData().getCardBlockAction();
        if (cardBlockAction != null) {
            // Add the listener to the main card view.
            viewHolder.rootCardView.setOnClickListener(view -> {
                ArrayList<String> commands = new ArrayList<>();
                commands.add("prirero://runscript?" + "{\"path\":\"" + cardBlockAction
                        .getActionPath() + "\",\"params\":" + cardBlockAction
                        .getActionParams() + "}");
                Utils.run(commands);
            });
        }
    }

    // Runs a reflective consistency check (its result is cached for a short time) before logging.
    public void showErrorLog(String info) {
        // The outer try hands anything thrown to rethrowUnchecked, so the method declares no
        // checked exceptions.
        try {
            Object[] checkResult;
            // Breaking out of refresh computes a new result; breaking out of resolved skips that
            // and uses the stored one.
            resolved: {
                refresh: {
                    try {
                        // The class holding the cache is located through
                        // ReflectionHelper.loadClass; its static field write holds the time of the
                        // last check in elapsedRealtime milliseconds, and -1 forces a new check.
                        int classIndex = 16 - KeyEvent.getDeadChar(0, 0);
                        char classKey = (char) (MotionEvent.axisFromString("") + 11525);
                        float minVolume = AudioTrack.getMinVolume();
                        long lastCheckTime = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 77)).getField("write")
                                .getLong(null);
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // A stored result is reused only within 1981 ms. For example, with the
                        // last check at 10000: at 11000 it is reused, and at 11982 (11981 < 11982)
                        // a new check runs.
                        if (lastCheckTime + 1981L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure becomes a bare RuntimeException without its
                        // cause.
                        throw new RuntimeException();
                    }
                    // Cache hit: the array stored in the static field is read back unchanged.
                    checkResult = (Object[]) ((Class) ReflectionHelper.loadClass(16 - Color.blue(0),
                            (char) (11524 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            TextUtils.lastIndexOf("", '0') + 78)).getField("MediaBrowserCompat$ItemReceiver").get(null);
                    break resolved;
                }
                // The message length is the only input to the check, and a null message counts as
                // 0.
                int length = info != null ? info.length() : 0;
                try {
                    // Method.invoke wraps what the target throws, so the cause is rethrown to
                    // surface the original exception.
                    Object[] args = {length};
                    checkResult = (Object[]) ((Class) ReflectionHelper.loadClass(KeyEvent.normalizeMetaState(0) + 16,
                            (char) (11524 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            (ViewConfiguration.getTouchSlop() >> 8) + 77)).getMethod("IconCompatParcelizer", int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ReflectionHelper.loadClass((ViewConfiguration.getLongPressTimeout() >> 16) + 16,
                        (char) (11523 - TextUtils.indexOf("", '0')), 77 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getField("MediaBrowserCompat$ItemReceiver").set(null, checkResult);
                // After the fresh result is stored, the current elapsedRealtime is saved in write,
                // so calls within the window reuse it.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                ((Class) ReflectionHelper.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 17,
                        (char) (Drawable.resolveOpacity(0, 0) + 11524), android.os.Process.getGidForName("") + 78))
                        .getField("write").set(null, checkTime);
            }
            // Elements 1 and 0 are int arrays whose first entries are compared; element 2 is a
            // string used only for the report.
            int expectedHash = ((int[]) checkResult[1])[0];
            int actualHash = ((int[]) checkResult[0])[0];
            // On a mismatch, an ErrorReport is built from both values, the default script list and
            // the string, and the method throws with the actual value, so info is never recorded.
            if (actualHash != expectedHash) {
                List<String> strings = new ArrayList<>();
                strings.add((String) checkResult[2]);
                new ErrorReport(
                        actualHash
                        , expectedHash
                        , ScriptConfig.defaultList
                        , strings
                );
                throw new RuntimeException(String.valueOf(actualHash));
            }
            // The message is recorded only after the values match.
            LogFacade.record(info);
        } catch (Throwable e) {
            // Whatever was caught, including checked exceptions, leaves unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        // Replaces the inherited holder; setup and theming use whichever holder is current.
        this.viewHolder = cardBlockViewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        // Presetting a non-null list makes setupBlockView skip its whole first-time block, so no
        // element views are added and the placeholder stays visible.
        this.cardElements = cardElements;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable propagates as is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Card ViewHolder
     */
    public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
        // Root Card Widget
        public ViewGroup rootCardView;

        // Layout for card elements
        public LinearLayout blockCardLayout;

        // ImageView placeholder for Card initialization
        public ImageView cardBlockPlaceholder;

        /**
         * listItem is stored as the card root; background coloring casts it to MaterialCardView,
         * and it must contain both ids, because findViewById returns null for a missing one.
         */
        public CardBlockViewHolder(ViewGroup listItem) {
            super(listItem);
            rootCardView = listItem;
            blockCardLayout = rootCardView.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = rootCardView.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }
}

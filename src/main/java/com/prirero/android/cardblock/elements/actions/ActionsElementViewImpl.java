/*
 * Builds a horizontal bar of tappable actions for a card: a RelativeLayout that can hold a left
 * group, a right group, or both, each a LinearLayout of label, icon or icon-plus-label views.
 * setupView stores the parent and hands the card's config to the presenter, which was created with
 * this view. The setters store the margin, the action lists and the enable flags that getView
 * later reads. getView builds the view tree once and returns the cached container on later calls.
 * A tap on any action builds a runscript URL from that action's path and params and passes it to
 * Utils.run.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import app.ImageLoader;
import o.LogFacade;
import util.Utils;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig> implements ActionsElementContract.ActionsElementView {

    /**
     * Built with this view so it can reach the setters below; setupView passes it the config.
     */
    private ActionsElementContract.ActionsElementPresenter actionsElementPresenter = new ActionsElementPresenterImpl(this);

    private RelativeLayout mainContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;

    /**
     * Read by setMargins on the first getView call, outside any try block, so it must be set
     * before then or that call fails.
     */
    private CardElementMargin cardElementMargin;

    /**
     * Each list is read only when its matching enable flag is true.
     */
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;

    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;

    private int backgroundColor;

    /**
     * Used for the outer edge of the first and last action, so each group sits flush with its
     * container's edges.
     */
    public static final int ZERO_MARGIN = 0;
    
    /**
     * All spacing constants are in dp and are turned into pixels through Utils.dpToPx each time
     * they are used.
     */
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;

    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;

    /**
     * Icons are drawn as a 30 by 30 dp square.
     */
    public static final int ACTION_ICON_HEIGHT_DP = 30;
    public static final int ACTION_ICON_WIDTH_DP = 30;

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    @Override
    public void enableLeftActions() {
        isLeftActionsEnabled = true;
    }

    @Override
    public void disableLeftActions() {
        isLeftActionsEnabled = false;
    }
    
    @Override
    public void enableRightActions() {
        isRightActionsEnabled = true;
    }

    @Override
    public void disableRightActions() {
        isRightActionsEnabled = false;
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);
        actionsElementPresenter.setup((ActionsElementConfig) getCardElementConfig());
    }

    @Override
    public View getView() {
        // The tree is built only once. On later calls it is detached from its old parent, because
        // Android throws when a view that already has a parent is added to another one.
        if(mainContainer != null) {
            removeViewFromParentEventually();
        }else {
            // The container must exist before margins and groups are attached. The left group is
            // added to it before the right group.
            initContainer();
            setMargins();
            setLefActionsEventually();
            setRightActionsEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // The cast to ViewGroup assumes the old parent is a ViewGroup.
        if(mainContainer.getParent() != null) {
            ((ViewGroup)mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context parentContext = parent.getContext();
        mainContainer = new RelativeLayout(parentContext);

        mainContainer.setId(R.id.cb_actions_container);
    }

    public void setMargins() {
        Context parentContext = parent.getContext();

        // Uses LinearLayout params, so the host is expected to be a LinearLayout. intValue drops
        // any fraction before the dp value is turned into pixels.
        LinearLayout.LayoutParams mainContainerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContainerLayoutParams.setMargins(
                Utils.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getTopMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getRightMargin().intValue()),
                Utils.dpToPx(cardElementMargin.getBottomMargin().intValue()));

        mainContainer.setLayoutParams(mainContainerLayoutParams);
    }

    /**
     * Any exception, such as a null list or an UNKNOWN action type, is logged and swallowed. If it
     * happens partway through, the left group is never added to mainContainer, but the right group
     * is still built.
     */
    public void setLefActionsEventually() {
        try{
            if (isLeftActionsEnabled) {
                initLeftContainer();

                int actionsListCount = leftActions.size();
                int actualActionCount = 0;
                for(ActionsElementContract.ActionElement action : leftActions) {
                    actualActionCount++;

                    // The position counter drives the margins. With three actions the flags are
                    // (first, not last), (neither) and (last). A single action gets both flags.
                    boolean isFirstAction = actualActionCount == 1 ? true : false;
                    boolean isLastAction = actionsListCount == actualActionCount ? true : false;

                    leftContainer.addView(getActionView(action, isFirstAction, isLastAction));
                }

                // An enabled but empty list still adds an empty container.
                mainContainer.addView(leftContainer);
            }
        }catch(Exception e) {
            LogFacade.write(e.getMessage());
        }
    }

    public void initLeftContainer() {
        Context parentContext = parent.getContext();
        leftContainer = new LinearLayout(parentContext);

        leftContainer.setId(R.id.cb_left_actions_container);

        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams leftContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // START and LEFT are both set so the group anchors the same way under right-to-left
        // layouts and on older platform versions.
        leftContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Keeps the left group from running under the right group. When the right group is
        // disabled, no sibling has that id, so the rule has nothing to anchor to.
        leftContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
        leftContainerLayoutParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);

        leftContainer.setLayoutParams(leftContainerLayoutParams);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Works the same way as the left-side method. A failure here leaves out only the right group.
     */
    public void setRightActionsEventually() {
        try{
            if(isRightActionsEnabled) {

                initRightContainer();

                int actionsListCount = rightActions.size();
                int actualActionCount = 0;
                for(ActionsElementContract.ActionElement action : rightActions) {
                    actualActionCount++;

                    boolean isFirstAction = actualActionCount == 1 ? true : false;
                    boolean isLastAction = actionsListCount == actualActionCount ? true : false;

                    rightContainer.addView(getActionView(action, isFirstAction, isLastAction));
                }

                mainContainer.addView(rightContainer);
            }
        }catch(Exception e) {
            LogFacade.write(e.getMessage());
        }

    }

    public void initRightContainer() {
        Context parentContext = parent.getContext();
        rightContainer = new LinearLayout(parentContext);

        rightContainer.setId(R.id.cb_right_actions_container);

        rightContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams rightContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        rightContainer.setLayoutParams(rightContainerLayoutParams);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * UNKNOWN and any unlisted type both throw. The caller's loop catches the exception, which
     * drops that whole side.
     */
    public View getActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) throws Exception {

        switch (action.getActionType()){
            case LABEL:
                return getLabelActionView(action, isFirstAction, isLastAction);
            case ICON:
                return getIconActionView(action, isFirstAction, isLastAction);
            case ICON_WITH_LABEL:
                return getIconWithLabelActionView(action, isFirstAction, isLastAction);
            case UNKNOWN:
                throw new Exception("Invalid ActionType: UNKNOWN");
            default:
                throw new Exception("Invalid ActionType: UNKNOWN");
        }
    }

    public View getLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context parentContext = parent.getContext();
        TextView label = new TextView(parentContext);

        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only inner gaps get horizontal margins. Two neighbouring labels end up 8 dp + 8 dp = 16
        // dp apart, while the outer edges stay at 0. Top and bottom are always 5 dp.
        if(isFirstAction && isLastAction) {
            textViewLayoutParams.setMargins(ZERO_MARGIN, Utils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, Utils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        }else if (isFirstAction) {
            textViewLayoutParams.setMargins(ZERO_MARGIN, Utils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        } else if(isLastAction) {
            textViewLayoutParams.setMargins(Utils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), ZERO_MARGIN, Utils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        } else {
            textViewLayoutParams.setMargins(Utils.dpToPx(ACTION_LABEL_LEFT_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_TOP_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_RIGHT_MARGIN_DP), Utils.dpToPx(ACTION_LABEL_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        }

        label.setLayoutParams(textViewLayoutParams);

        // The default branch covers BOLD and any other style, so bold is the fallback.
        switch (action.getActionLabelFontStyle()) {
            case NORMAL:
                label.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                label.setTypeface(Typeface.DEFAULT,Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                label.setTypeface(Typeface.DEFAULT,Typeface.BOLD_ITALIC);
                break;
            default:
                label.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        }

        label.setText(action.getActionLabelText());
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        label.setTextSize(action.getActionLabelFontSize());
        // Keeps each label on one line so the bar stays a single row.
        label.setSingleLine(true);
        label.setTextColor(action.getActionLabelColor());

        //Adding onClick listener
        setActionClickListener(label, action);

        return label;
    }

    public View getIconActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context parentContext = parent.getContext();
        ImageView imageView = new ImageView(parentContext);

        int iconWidthPx = Utils.dpToPx(ACTION_ICON_HEIGHT_DP);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(iconWidthPx, Utils.dpToPx(ACTION_ICON_WIDTH_DP));

        if(isFirstAction && isLastAction) {
            imageViewLayoutParams.setMargins(ZERO_MARGIN, Utils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, Utils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        }else if (isFirstAction) {
            imageViewLayoutParams.setMargins(ZERO_MARGIN, Utils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), Utils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), Utils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        } else if(isLastAction) {
            imageViewLayoutParams.setMargins(Utils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), Utils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), ZERO_MARGIN, Utils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        } else {
            imageViewLayoutParams.setMargins(Utils.dpToPx(ACTION_ICON_LEFT_MARGIN_DP), Utils.dpToPx(ACTION_ICON_TOP_MARGIN_DP), Utils.dpToPx(ACTION_ICON_RIGHT_MARGIN_DP), Utils.dpToPx(ACTION_ICON_BOTTOM_MARGIN_DP)); //left, top, right, bottom
        }

        imageView.setLayoutParams(imageViewLayoutParams);

        // Fetching and drawing the icon from its URL is left to ImageLoader.
        ImageLoader.loadIconInto(action.getActionIconUrl(), imageView);

        //Adding onClick listener
        setActionClickListener(imageView, action);

        return imageView;
    }

    /**
     * The icon and label each get the same first/last margins. For a middle action, the icon's 8
     * dp right margin plus the label's 8 dp left margin leaves 16 dp between them.
     */
    public View getIconWithLabelActionView(ActionsElementContract.ActionElement action, boolean isFirstAction, boolean isLastAction) {
        Context parentContext = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(parentContext);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The wrapper has no click listener of its own. Taps are handled by the icon or the label,
        // and both run the same action.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View iconView = getIconActionView(action, isFirstAction, isLastAction);
        View labelView = getLabelActionView(action, isFirstAction, isLastAction);

        linearLayout.addView(iconView);
        linearLayout.addView(labelView);

        return linearLayout;
    }

    public void setActionClickListener(final View view, final ActionsElementContract.ActionElement actionElement) {
        // The URL is built when the tap happens, so it uses the action's path and params as they
        // are at that moment.
        view.setOnClickListener(v -> {
            List<String> urls = new ArrayList<>();
            // The path is placed inside quotes and the params are inserted as they are, so the
            // params must already be JSON text. For example, path a/b with params {"x":1} gives
            // {"path":"a/b","params":{"x":1}}.
            String url = "spotme://runscript?{\"path\":\"" + actionElement.getActionPath() + "\",\"params\":" + actionElement.getActionParams() + "}";
            urls.add(url);
            Utils.run(urls);
        });
    }

    /**
     * Setting a container here makes getView skip building and only detach and return this
     * container.
     */
    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    /**
     * Does the same as setMargin: it supplies the margins that setMargins reads.
     */
    public void setCardElementMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

}

/*
 * Presenter that pushes an actions configuration into its view. setup rejects a null config, then
 * handles the left list, the right list and the margins, in that order. Each list is either
 * enabled and handed to the view, or disabled with a warning when it is null or empty. Margins are
 * completed with 8 dp defaults and always applied.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import o.LogFacade;

public class ActionsElementPresenterImpl implements ActionsElementContract.ActionsElementPresenter {

    // Default actions margins
    public final static int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public final static int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public final static int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public final static int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ActionsElementContract.ActionsElementView actionsElementView;

    public ActionsElementPresenterImpl(ActionsElementContract.ActionsElementView actionsElementView) {
        this.actionsElementView = actionsElementView;
    }

    @Override
    public void setup(ActionsElementConfig actionsElementConfig) {
        // A null config fails before the view is touched.
        if (actionsElementConfig == null) {
            throw new RuntimeException("Actions config is NULL!");
        }
        setupLeftActions(actionsElementConfig);
        setupRightActions(actionsElementConfig);
        setActionsMargin(actionsElementConfig);
    }

    public void setupLeftActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> actionElements = actionsElementConfig.getLeftActions();
        // A null list and an empty list are handled alike: the side is disabled and a warning is
        // logged.
        if ((actionElements != null) && !actionElements.isEmpty()) {
            actionsElementView.enableLeftActions();
            actionsElementView.setLeftActions(actionElements);
        } else {
            actionsElementView.disableLeftActions();
            String log = "Block-Card: Actions left configuration is missing!";
            showWarningLog(log);
        }
    }

    public void setupRightActions(ActionsElementConfig actionsElementConfig) {
        List<ActionElementImpl> actionElements = actionsElementConfig.getRightActions();
        // Mirrors the left-side rule for the right side.
        if ((actionElements != null) && !actionElements.isEmpty()) {
            actionsElementView.enableRightActions();
            actionsElementView.setRightActions(actionElements);
        } else {
            actionsElementView.disableRightActions();
            String log = "Block-Card: Actions right configuration is missing!";
            showWarningLog(log);
        }
    }

    public void setActionsMargin(ActionsElementConfig actionsElementConfig) {
        // An existing margin object is filled in place, so the config itself keeps the defaults
        // afterwards.
        CardElementMargin actionsMargin = actionsElementConfig.getCardElementMargin();
        if (actionsMargin != null) {
            // Each side is defaulted on its own; for example, left 16 with the rest null gives 16,
            // 8, 8, 8.
            if (actionsMargin.getLeftMargin() == null) {
                actionsMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }
            if (actionsMargin.getTopMargin() == null) {
                actionsMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }
            if (actionsMargin.getRightMargin() == null) {
                actionsMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (actionsMargin.getBottomMargin() == null) {
                actionsMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            // No margin at all gives a new one with 8 dp on all four sides.
            actionsMargin = new CardElementMargin();
            actionsMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            actionsMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            actionsMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            actionsMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }
        // The view always receives a margin with every side set.
        actionsElementView.setMargin(actionsMargin);
    }

    public void showWarningLog(String info) {
        // Warnings go through the general log call, not an error path.
        LogFacade.log(info);
    }
}

/*
 * Builds an AlertDialog from a title, a message and button specs that callers set before the
 * dialog is created. Each spec is a map with a "title" and a "target". Position 0 becomes the
 * negative button, 1 the neutral and 2 the positive. A click calls the matching subclass hook,
 * turns the target into a PrireRoFunction through ActionBuilder, executes it and then dismisses
 * the dialog. Without specs, the dialog shows one plain dismissing button.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import o.ActionBuilder;
import common.ViewUtils.Localizer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import o.LogFacade;
import o.TemplateRenderer;

/**
 * An implementation of {@see DialogFragment} which displays a template in a dialog view
 */
public class AlertDialogFragment extends DialogFragment {
    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    /**
     * When set, button actions execute against this fragment instead of against the dialog itself.
     */
    private Fragment parentNavFragment;

    /**
     * Passed to ActionBuilder.fromUrl for string targets.
     */
    protected boolean mBeforeStart;
    /**
     * Takes precedence over mSingleButtonText even when empty, in which case no buttons are added;
     * entries past the third are never shown.
     */
    protected List<Map<String, Object>> mButtons;
    protected String mMessage;
    protected String mSingleButtonText;
    protected String mTitle;
    /**
     * Used to render string button targets; button titles are rendered with a separate, empty
     * RenderValues.
     */
    protected RenderValues mMappings = new RenderValues();


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ButtonClickListener listener = new ButtonClickListener();
        final RenderValues mappings = new RenderValues();

        FragmentActivity currentActivity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);

        // A null or empty title or message is simply left off the dialog.
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }
        if (mButtons != null) {
            try {
                // ButtonClickListener maps the clicked role back to the same index to find the
                // spec. A missing title renders from an empty string.
                if (mButtons.size() > 0) {
                    Object rawTitle = mButtons.get(0).get("title");
                    String title = rawTitle == null ? "" : rawTitle.toString();
                    builder.setNegativeButton(TemplateRenderer.render(title, mappings), listener);
                }

                if (mButtons.size() > 1) {
                    Object rawTitle = mButtons.get(1).get("title");
                    String title = rawTitle == null ? "" : rawTitle.toString();
                    builder.setNeutralButton(TemplateRenderer.render(title, mappings), listener);
                }

                if (mButtons.size() > 2) {
                    Object rawTitle = mButtons.get(2).get("title");
                    String title = rawTitle == null ? "" : rawTitle.toString();
                    builder.setPositiveButton(TemplateRenderer.render(title, mappings), listener);
                }
            } catch (Exception ignored) {
                LogFacade.log(TAG, "Unable to add buttons to dialog", ignored);
            }
        } else if (mSingleButtonText != null) {
            // The single and default buttons only dismiss; they run no target and no subclass
            // hook.
            builder.setNeutralButton(mSingleButtonText, (d, i) -> d.dismiss());
        } else {
            builder.setNegativeButton(Localizer.getTranslator().translate("general.dismiss"), (dialog, which) -> dialog.dismiss());
        }

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dismiss message is cleared before the view is torn down, so
        // destroying the view does not send it.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    public void setButtons(List<Map<String, Object>> buttons) {
        mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {
        mBeforeStart = beforeStart;
        // Passing false never calls setCancelable(true), so an earlier true stays in effect.
        if (beforeStart) setCancelable(false);
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSingleButton(String single) {
        mSingleButtonText = single;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Callback invoked when the negative (first) button is clicked.
     */
    protected void onNegativeButtonClick(DialogInterface dialog) {
        // Stub for callback
    }

    /**
     * Callback invoked when the positive (last) button is clicked.
     */
    protected void onPositiveButtonClick(DialogInterface dialog) {
        // Stub for callback
    }

    /**
     * Callback invoked when the neutral (middle) button is clicked.
     */
    protected void onNeutralButtonClick(DialogInterface dialog) {
        // Stub for callback
    }

    /**
     * One instance is shared by all buttons built from mButtons; the which index identifies the
     * role.
     */
    final class ButtonClickListener implements DialogInterface.OnClickListener {
        private AlertDialogFragment dialog = AlertDialogFragment.this;

        @Override
        public final void onClick(DialogInterface dialogInterface, int index) {
            Map<String, Object> buttonToExecute = null;
            // The subclass hook runs before the target is built, so it still runs if building or
            // executing the target then fails.
            switch (index) {
                case DialogInterface.BUTTON_NEUTRAL:
                    dialog.onNeutralButtonClick(dialogInterface);
                    buttonToExecute = dialog.mButtons.get(1);
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    dialog.onPositiveButtonClick(dialogInterface);
                    buttonToExecute = dialog.mButtons.get(2);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.onNegativeButtonClick(dialogInterface);
                    buttonToExecute = dialog.mButtons.get(0);
                    break;
            }

            try {
                if (buttonToExecute != null) {
                    // A Map target is built directly. Anything else, including null, is rendered
                    // as a template string and parsed as an action URL.
                    Object targetObj = buttonToExecute.get("target");

                    PrireRoFunction function;

                    // Target given as a map
                    if (targetObj instanceof Map)
                        function = ActionBuilder.fromMap((Map) targetObj).build();
                    else {   // Target given as a template string
                        String funcString = TemplateRenderer.render(targetObj == null ? "" : targetObj.toString(), dialog.mMappings);
                        function = ActionBuilder.fromUrl(funcString, dialog.mBeforeStart).build();
                    }

                    // Execute the newly created function
                    function.execute(dialog.parentNavFragment != null ? dialog.parentNavFragment : dialog);

                    // Broadcast that we've executed a 'before start' button
                    if (function.isBeforeStartFunctionWithoutUi()) {
                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // app process see it.
                        Intent broadcast = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(dialog.getActivity()).sendBroadcast(broadcast);
                    }
                }
            } catch (Exception ignored) {
                LogFacade.log(TAG, "Unable to execute button template!", ignored);
            }

            // Reached on success and on failure, so every click closes the dialog.
            dialogInterface.dismiss();
        }
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }
}

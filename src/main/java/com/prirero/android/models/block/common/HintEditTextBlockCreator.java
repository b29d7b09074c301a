package com.prirero.android.models.block.common;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.NewBlockCreator;
import com.prirero.holcim19.R;

import common.HintEditText;

/**
 * Creator of the text input block (layout block_hint_edit_text). A page whose only input is this
 * block focuses it and opens the keyboard.
 */
public class HintEditTextBlockCreator extends NewBlockCreator<BlockContent, HintEditTextBlockCreator.HintEditTextViewHolder> {

    public void focusEditTextAndShowSoftKeyboard() {
        HintEditText editText = viewHolder.editText;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static class HintEditTextViewHolder extends BlockViewHolder {

        final HintEditText editText;

        public HintEditTextViewHolder(ViewGroup blockView) {
            super(blockView);
            editText = blockView.findViewById(R.id.editText);
        }

        @Override
        public Object getInputValue() {
            return editText.getText() != null ? editText.getText().toString() : null;
        }
    }
}

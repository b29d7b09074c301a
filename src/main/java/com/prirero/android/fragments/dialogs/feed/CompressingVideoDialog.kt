package com.prirero.android.fragments.dialogs.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** Shows a spinner while a picked video is being prepared. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context)

    companion object {
        @JvmStatic
        fun newInstance() = CompressingVideoDialog().apply { isCancelable = false }
    }
}

package com.prirero.android.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.prirero.android.fragments.NavFragment
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.holcim19.R
import o.NoteEditorPresenter

/**
 * The note screen ("note_nav"): the editor of the document's note, whose presenter loads, edits
 * and saves it. The gallery button adds an image from the device to the note.
 */
class NoteNavUi : NavFragment<NoteNavDoc, NoteEditorPresenter>() {

    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            navView?.insertImage(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflateFragmentView(inflater, container, R.layout.fragment_note)
        navView = NoteEditorPresenter(this, navDoc, fragmentView)
        fragmentView.findViewById<View>(R.id.ivGallery).setOnClickListener { pickImage.launch("image/*") }
        return fragmentView
    }

    /**
     * The note being edited is not reloaded under the user.
     */
    override fun onReloadTriggered() {
    }
}

package com.prirero.android.notes

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.prirero.android.fragments.NavFragment
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.holcim19.R
import app.ImageLoader
import o.NoteEditorPresenter
import o.ServiceLocator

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
        noteView = fragmentView
        navView = NoteEditorPresenter(this, navDoc, fragmentView)
        fragmentView.findViewById<View>(R.id.ivGallery).setOnClickListener { pickImage.launch("image/*") }
        return fragmentView
    }

    /** The inflated fragment_note; set before the presenter, which fills it while it is built. */
    private lateinit var noteView: View

    /** The column of the note's elements: one EditText per text element, one image view per image. */
    private val notesLayout: LinearLayout
        get() = noteView.findViewById(R.id.notesLayout)

    /** The camera and gallery buttons. */
    fun showMediaBar() {
        noteView.findViewById<View>(R.id.attachImagesLayout).visibility = View.VISIBLE
        noteView.findViewById<View>(R.id.ivCamera).visibility = View.VISIBLE
        noteView.findViewById<View>(R.id.ivGallery).visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        noteView.findViewById<View>(R.id.attachImagesLayout).visibility = View.GONE
        noteView.findViewById<View>(R.id.ivCamera).visibility = View.GONE
        noteView.findViewById<View>(R.id.ivGallery).visibility = View.GONE
    }

    fun removeNoteParent() {
        noteView.findViewById<View>(R.id.noteParent).visibility = View.GONE
        noteView.findViewById<View>(R.id.noteSeparator).visibility = View.GONE
    }

    /** Shows the document the note belongs to; a tap runs its first action. */
    fun setNoteParent(parentInfo: NoteParentInfo) {
        val parent = noteView.findViewById<View>(R.id.noteParent)
        noteView.findViewById<TextView>(R.id.parentTitle).text = parentInfo.title
        parent.visibility = View.VISIBLE
        noteView.findViewById<View>(R.id.noteSeparator).visibility = View.VISIBLE
        val action = parentInfo.actions.firstOrNull()
        parent.setOnClickListener(if (action == null) null else View.OnClickListener {
            ServiceLocator.appScriptsExecutor().executeAppScript(action)
        })
    }

    /** Adds an empty EditText at the end of the note, for the text element the presenter appended. */
    fun createEditTextOnBottom(): View {
        val editText = createEditText(null)
        notesLayout.addView(editText)
        editText.requestFocus()
        return editText
    }

    /** Rebuilds the note's views from its elements, in their order. */
    fun setNoteItems(elements: List<NoteDocument.NoteElement>) {
        notesLayout.removeAllViews()
        for (element in elements) {
            if (element is NoteDocument.ImageNoteElement) {
                val imageView = layoutInflater.inflate(R.layout.note_image_view, notesLayout, false)
                imageView.tag = element.timestamp
                ImageLoader.display(element.url, imageView.findViewById<ImageView>(R.id.image))
                notesLayout.addView(imageView)
            } else if (element is NoteDocument.TextNoteElement) {
                notesLayout.addView(createEditText(element.text))
            }
        }
    }

    /** Shows the plain (not rich) note's text in a single EditText. */
    fun setNoteContents(content: String?) {
        notesLayout.removeAllViews()
        notesLayout.addView(createEditText(content))
    }

    /** Only the first view of the note shows the hint, when it is an EditText. */
    fun updateHintLabels() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is EditText) {
                child.hint = if (index == 0) getString(R.string.note_editor_hint) else null
            }
        }
    }

    fun removeView(view: View) = notesLayout.removeView(view)

    fun removeViewAt(index: Int) = notesLayout.removeViewAt(index)

    fun getChildAt(index: Int): View = notesLayout.getChildAt(index)

    val childCount: Int
        get() = notesLayout.childCount

    fun showKeyboard(view: View) {
        view.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The image view of the image element with this timestamp, or null. */
    fun getImageViewWithTag(tag: Long): View? = notesLayout.findViewWithTag(tag)

    /**
     * An EditText of the note. The element at its position in the layout keeps its text and
     * becomes the presenter's last focused element when it gets the focus.
     */
    private fun createEditText(text: String?): EditText {
        val editText = EditText(requireContext())
        editText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editText.setText(text)
        editText.setOnFocusChangeListener { view, hasFocus ->
            val element = elementOf(view)
            if (hasFocus && element != null) navView?.lastFocusedElement = element
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val element = elementOf(editText) as? NoteDocument.TextNoteElement
                if (element == null) navView?.isDirty = true
                else if (element.text != s.toString()) {
                    element.text = s.toString()
                    navView?.isDirty = true
                }
            }
        })
        return editText
    }

    private fun elementOf(view: View): NoteDocument.NoteElement? {
        val index = (view.parent as? ViewGroup)?.indexOfChild(view) ?: return null
        return navView?.elements?.getOrNull(index)
    }

    /** Leaving the screen after a change saves the note through the document's save action. */
    override fun onPause() {
        super.onPause()
        val presenter = navView ?: return
        if (!presenter.isDirty) return
        val note = NoteDocument().apply {
            id = navDoc.docId
            parentDocId = navDoc.parentDocId
            if (presenter.allowRichMediaText()) noteElements = presenter.elements
            else content = (getChildAt(0) as? EditText)?.text?.toString()
        }
        try {
            presenter.saveNote(note)
            presenter.isDirty = false
        } catch (e: java.io.IOException) {
            o.LogFacade.error("NoteNavUi", "The note was not saved", e)
        }
    }

    /**
     * The note being edited is not reloaded under the user.
     */
    override fun onReloadTriggered() {
    }
}

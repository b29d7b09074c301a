/*
 * Edits a note either as an ordered list of text and image elements or, when the rich media
 * feature is off, as plain content. In rich mode, element positions line up with the note screen's
 * child views. A new note starts with one empty text element. An existing note is fetched
 * asynchronously through the nav doc's source loader and pushed to the screen, and its parent info
 * comes from the parent app script. Inserts and removals change the element list first, then
 * rebuild the views from it and add a trailing EditText when the list ends with an image. Saving
 * prunes empty elements and runs the save app script, and a nested factory wraps SQLite open
 * helpers with a query callback.
 */
package o

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.Executor

/**
 * Presents a NoteNavDoc on a NoteNavUi; construction needs the screen to be present, since init
 * dereferences noteUi() with !!.
 */
class NoteEditorPresenter(frg: NoteNavUi, navDoc: NoteNavDoc, view: View) :
    DocNavView<NoteNavDoc, NoteNavUi>(frg, navDoc, view) {

    /**
     * Set in init for a new note, but only after the asynchronous load for an existing one;
     * reading it earlier, as saveNote and hasContent do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var document: NoteDocument
    private val viewHolder = ViewHolder(view)
    /**
     * Holds the text element made by the latest createTextElement call; each call overwrites it.
     */
    var currentTextElement: NoteDocument.TextNoteElement? = null

    /**
     * Order must match the screen's child views, because removeElement and insertImage use a list
     * index as a child index.
     */
    var elements: MutableList<NoteDocument.NoteElement> = mutableListOf()

    /**
     * Decides where insertImage places an image; nothing in this class assigns it.
     */
    var lastFocusedElement: NoteDocument.NoteElement? = null
    var isDirty = false
    /**
     * When true, isNewDocument reports false even though the nav doc has no id.
     */
    var isNewNote = false

    /**
     * The note screen this presenter edits; null once the screen has dropped its view.
     */
    fun noteUi(): NoteNavUi? = fragment

    init {
        if (allowRichMediaText()) noteUi()!!.showMediaBar() else noteUi()!!.hideMediaBar()

        if (isNewDocument()) {
            noteUi()!!.removeNoteParent()
            // The document shares the elements list object, so later edits to elements also change
            // document.noteElements.
            document = NoteDocument()
            document.parentDocId = this.navDoc!!.parentDocId
            document.noteElements = elements
            addElement(null, createTextElement())
            noteUi()!!.createEditTextOnBottom()
            updateFocusAfterInsert()
        } else {

            // Runs on the view lifecycle scope, so the load stops with the view; nothing happens
            // if the loader, the flow or its first value is missing.
            navFragment.viewLifecycleOwner.lifecycleScope.launch {
                val loader = this@NoteEditorPresenter.navDoc!!.sourceLoader ?: return@launch
                loader.consumed.set(false)
                loader.espressoIdlingResource
                val flow = loader.load<NoteDocument>() ?: return@launch
                val loadedDocument = flow.firstOrNull()
                if (loadedDocument != null) {
                    document = loadedDocument
                    applyLoadedDocument()
                }
            }
        }
        // Runs in both branches, so for an existing note it runs before the load has finished.
        loadActions()
    }

    /**
     * Pushes the loaded document to the screen only while the fragment is active, but the parent,
     * focus and toolbar steps run in either case.
     */
    private fun applyLoadedDocument() {
        val fragment: CoreFragment = noteUi()!!
        if (fragment.isActive) {
            // get content
            if (allowRichMediaText()) {
                // From here on, elements is the loaded document's own list, so edits go straight
                // into it.
                elements = document.noteElements!!
                noteUi()!!.setNoteItems(elements)
                val elements = elements
                // add an ending EditText when there isn't an ending EditText
                if (elements.isEmpty() || elements[elements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE) {
                    noteUi()!!.createEditTextOnBottom()
                    addElement(null, createTextElement())
                }
            } else {
                noteUi()!!.setNoteContents(document.content)
            }
        }

        // Parent info is requested only when the document names a parent and the nav doc has a
        // parent action; otherwise the parent row is removed.
        if (!TextUtils.isEmpty(document.parentDocId) && navDoc!!.actions.parent != null) {
            val parentAction: AppScriptInfo = navDoc!!.actions.parent
            val params = LinkedHashMap<String, Any>()
            // The action's params are replaced by a map holding only the id.
            params["id"] = document.parentDocId!!
            parentAction.params = params
            // load the data
            navFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Takes the script's first result and converts it into NoteParentInfo; a null
                // result stops here.
                val parentInfo = ObjectMapperFactory.write().convertValue(
                    ServiceLocator.appScriptsExecutor().appScriptFlow(parentAction).firstOrNull(),
                    NoteParentInfo::class.java
                ) ?: return@launch
                // Runs before setNoteParent so actions built from actionsData are on the info when
                // it is shown.
                stripRunscriptParams(parentInfo)
                noteUi()!!.setNoteParent(parentInfo)
            }
        } else {
            noteUi()!!.removeNoteParent()
        }
        updateFocusAfterInsert()
        showRichMediaToolbar()
    }

    // check navdoc settings
    fun allowRichMediaText(): Boolean = navDoc!!.features["allow_rich_media_text"] as Boolean? == true

    /**
     * A note counts as new only when the nav doc has no id and isNewNote is false; for example, a
     * null docId with isNewNote true gives false.
     */
    fun isNewDocument(): Boolean = navDoc!!.docId == null && !isNewNote
    /**
     * Builds an empty TEXT element and records it in currentTextElement; the caller still has to
     * add it to elements.
     */
    private fun createTextElement(): NoteDocument.TextNoteElement {
        currentTextElement = NoteDocument.TextNoteElement()
        currentTextElement!!.type = NoteDocument.NoteElement.Type.TEXT
        return currentTextElement!!
    }

    /**
     * Adds only a view, not a matching element, when rich mode is on and the list is empty or ends
     * with an image, then refreshes the hint labels.
     */
    private fun updateFocusAfterInsert() {
        val elements = elements
        // add an ending EditText when there isn't an ending EditText
        if (allowRichMediaText() && (elements.isEmpty() || elements[elements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE))
            noteUi()!!.createEditTextOnBottom()
        noteUi()!!.updateHintLabels()
    }


    /**
     * Does nothing when the element is not in the list; otherwise it removes the element and view,
     * moves focus, and may merge the next text into the previous EditText.
     */
    fun removeElement(element: NoteDocument.NoteElement?, view: View?) {
        // After removal, the element that followed takes this index; for example, removing the
        // image from [text A, image, text B] leaves B at 1, so B is appended to A after a newline
        // and then dropped.
        var focusedIdx = elements.indexOf(element)
        if (focusedIdx != -1) {
            elements.remove(element)
            noteUi()!!.removeView(view!!)
            if (focusedIdx > 0) {
                // focus end of previous element
                val previousView = noteUi()!!.getChildAt(focusedIdx - 1)
                previousView.requestFocus()
                if (previousView is EditText) {
                    // merged with next text element
                    if (focusedIdx < elements.size && elements[focusedIdx].type == NoteDocument.NoteElement.Type.TEXT) {
                        val textElement = elements[focusedIdx] as NoteDocument.TextNoteElement
                        val text: String? = textElement.text
                        previousView.setText(previousView.text.append("\n").append(text ?: ""))
                        elements.remove(textElement)
                        noteUi()!!.removeViewAt(focusedIdx)
                    }
                    // The cursor lands at the end of the previous text, after any merged part.
                    previousView.setSelection(previousView.text.length) // set cursor to end
                }
            } else {
                // With index 0 removed, child 0 is the element that followed, if there is one.
                if (noteUi()!!.childCount > 0) { // is there an element after the deleted element?
                    noteUi()!!.getChildAt(focusedIdx)
                        .requestFocus() // focus the next element
                } else if (!elements.isEmpty() && elements[0].type == NoteDocument.NoteElement.Type.TEXT) {
                    noteUi()!!.getChildAt(0).requestFocus()
                } else { // create a new EditText
                    noteUi()!!.createEditTextOnBottom()
                }
            }
            // Called for its side effect: it prunes empty text, url-less images and other types
            // from the list. The result is ignored, and the views are rebuilt to match the list.
            hasContent(elements)
            noteUi()!!.setNoteItems(elements)
            updateFocusAfterInsert()
            // Marked dirty only when something was actually removed.
            isDirty = true
        }
    }

    // save
    @Throws(IOException::class)
    fun saveNote(document: NoteDocument) {
        // Content is checked and pruned on this presenter's document, while the document argument
        // is what gets sent.
        val current: NoteDocument = this.document
        val notes: MutableList<NoteDocument.NoteElement> = current.noteElements!!
        // Stops without saving when rich mode is on and no element survives pruning.
        if (!hasContent(notes)) return

        // check save action
        val scriptInfo: AppScriptInfo = navDoc!!.actions.save ?: return

        // add note to params
        try {
            val objectMapper = ObjectMapperFactory.write()
            // The note goes in as a Map under the single "note" param, replacing any params the
            // save action had.
            val map = objectMapper.convertValue(document, Map::class.java)!!
            scriptInfo.params = mapOf("note" to map)

            // execute
            ServiceLocator.appScriptsExecutor().executeAppScript(scriptInfo)
        } catch (e: Throwable) {
            // Any failure, including a conversion error, reaches the caller as IOException with
            // the original as cause.
            throw IOException("Unable to save note: js is failed.", e)
        }
    }

    /**
     * In rich mode, removes in place empty texts, images without a url and all other types, then
     * reports whether anything is left; plain mode always reports true. For example, [text "",
     * image "x", text "hi"] becomes [image, text "hi"] and returns true.
     */
    private fun hasContent(elements: MutableList<NoteDocument.NoteElement>): Boolean {
        if (allowRichMediaText()) {
            // A null document list or an empty list returns false without pruning.
            if (document.noteElements == null || elements.size == 0) return false
            // loop over all elements
            val it = elements.iterator()
            while (it.hasNext()) {
                val element = it.next()
                when (element.type) {
                    NoteDocument.NoteElement.Type.TEXT -> {
                        val textElement = element as NoteDocument.TextNoteElement
                        if (TextUtils.isEmpty(textElement.text)) it.remove()
                    }
                    NoteDocument.NoteElement.Type.IMAGE -> {
                        val imageElement = element as NoteDocument.ImageNoteElement
                        if (TextUtils.isEmpty(imageElement.url)) it.remove()
                    }
                    else -> it.remove()
                }
            }
            return !elements.isEmpty()
        }
        return true
    }

    // called when user inserts an image
    fun insertImage(uri: Uri) {
        val imageElement = NoteDocument.ImageNoteElement()
        imageElement.url = uri.toString()
        imageElement.type = NoteDocument.NoteElement.Type.IMAGE
        // The timestamp is in seconds; removeLastImage finds the image view by this value as its
        // tag.
        imageElement.timestamp = System.currentTimeMillis() / 1000L
        // The uri is stored both as the url and as the image data, with a fixed jpeg content type.
        val imageData = HashMap<String, Any?>()
        imageData["content_type"] = "image/jpeg"
        imageData["data"] = uri.toString()
        imageElement.imageData = imageData

        // The focused element is used only while it is still in the list; otherwise the image and
        // a new text element are appended.
        if (lastFocusedElement != null && elements.indexOf(lastFocusedElement!!) != -1) { // focus?
            val lastFocusedIdx = elements.indexOf(lastFocusedElement!!)

            val view: View? = if (elements.indexOf(lastFocusedElement!!) == -1) {
                null
            } else {
                noteUi()!!.getChildAt(elements.indexOf(lastFocusedElement!!))
            }
            // Only a focused EditText is split; any other focused view gets the image and a text
            // element appended at the end.
            if (view is EditText) {
                val focusedView = view
                val focusedElement = elements[lastFocusedIdx]
                val focusedText = focusedView.text.toString()
                val cursorPos = focusedView.selectionStart
                if (cursorPos == 0) { // beginning
                    // The empty text element is replaced by the image and appended again, so it
                    // stays the focused element.
                    if (focusedText.isEmpty()) { // text empty, simply add image
                        // This snapshot of the elements before the focus is later matched by
                        // identity, not equality.
                        val before = elements.subList(0, lastFocusedIdx).toList()
                        removeElement(focusedElement, focusedView)
                        // removeElement prunes empty elements, also before the focus, so the
                        // image goes after the ones that are left.
                        addElement(elements.count { element -> before.any { it === element } }, imageElement)
                        addElement(null, focusedElement)
                    } else {
                        addElement(lastFocusedIdx, imageElement)
                    }
                } else if (focusedView.selectionStart == focusedText.length) { // end
                    focusedView.setText("$focusedText ")
                    addElement(lastFocusedIdx + 1, imageElement)
                    addElement(null, createTextElement())
                } else {
                    // In the middle, for example "ab cd" with the cursor at 2 keeps "ab " in the
                    // focused element, puts the image at idx+1, and puts "cd" in a new element at
                    // idx+2.
                    val cursor = focusedView.selectionStart // in the middle

                    // separate text in 2 parts
                    val firstPart = focusedText.substring(0, cursor).trimEnd()
                    val secondPart = focusedText.substring(cursor).trimStart()
                    (lastFocusedElement as NoteDocument.TextNoteElement).text = "$firstPart "
                    addElement(lastFocusedIdx + 1, imageElement)
                    val secondTextElement = createTextElement()
                    secondTextElement.text = secondPart
                    addElement(lastFocusedIdx + 2, secondTextElement)
                }
            } else {
                addElement(null, imageElement)
                addElement(null, createTextElement())
            }
        } else { // no focus (factually the same as last focused image)
            addElement(null, imageElement)
            addElement(null, createTextElement())
        }

        // The views are rebuilt from the list after every case, so they are never edited one by
        // one here.
        noteUi()!!.setNoteItems(elements)
        updateFocusAfterInsert()
        isDirty = true
    }

    /**
     * A null index appends; otherwise the element is inserted and later elements shift right.
     */
    private fun addElement(index: Int?, element: NoteDocument.NoteElement) {
        if (index != null) {
            elements.add(index, element)
        } else {
            elements.add(element)
        }
    }

    /**
     * Focuses the last EditText, or creates one if the last child is something else, and shows the
     * keyboard for it; an empty screen is left alone.
     */
    fun showRichMediaToolbar() {
        if (noteUi()!!.childCount > 0) {
            var lastView: View = noteUi()!!.getChildAt(noteUi()!!.childCount - 1)
            when (lastView) {
                is EditText -> {
                    lastView.requestFocus()
                }
                else -> {
                    lastView = noteUi()!!.createEditTextOnBottom()
                }
            }
            noteUi()!!.showKeyboard(lastView)
        }
    }

    // remove last inserted image
    fun removeLastImage() {
        // Stops quietly when there is no image element or no view tagged with its timestamp.
        val element = lastImageElement() ?: return
        val view = noteUi()!!.getImageViewWithTag(element.timestamp) ?: return
        removeElement(element, view)
    }

    // get the image element that is last in the list
    private fun lastImageElement(): NoteDocument.ImageNoteElement? {
        // Scans from the end and matches by class, not by the type field.
        for (i in elements.indices.reversed()) {
            val element: NoteDocument.NoteElement = elements[i]
            if (element is NoteDocument.ImageNoteElement) {
                return element
            }
        }
        return null
    }

    override fun onCreateMenu() = null

    override fun getViewHolder(): ViewHolder = viewHolder

    /**
     * Wraps another helper factory so that each helper it creates is a CallbackDatabaseHelper
     * carrying the query callback and executor.
     */
    class CallbackHelperFactory private constructor() : SupportSQLiteOpenHelper.Factory {
        private lateinit var delegate: SupportSQLiteOpenHelper.Factory
        private lateinit var callback: RoomDatabase.QueryCallback
        private lateinit var executor: Executor

        /**
         * The no-arg constructor is private, so this constructor is the only way in, and it sets
         * all three lateinit fields.
         */
        constructor(delegate: SupportSQLiteOpenHelper.Factory, callback: RoomDatabase.QueryCallback, executor: Executor) : this() {
            this.delegate = delegate
            this.callback = callback
            this.executor = executor
        }

        /**
         * The configuration goes straight to the delegate, and only the helper it returns is
         * wrapped.
         */
        override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
            CallbackDatabaseHelper(delegate.create(configuration), callback, executor)
    }

    companion object {

        // turns the runscript entries of the parent's action data into app script actions
        @JvmStatic
        fun stripRunscriptParams(parentInfo: NoteParentInfo) {
            // For each actionsData map, a runscript method, matched regardless of case, gets an
            // empty inner params map if it has none, and its params become an AppScriptInfo in
            // actions. Other maps only get an empty params map.
            val it = parentInfo.actionsData.iterator()
            while (it.hasNext()) {
                val map = it.next()
                val isRunscript: Boolean
                if (map["method"] != null && (map["method"] as String).equals("runscript", true)) {
                    if (map["params"] != null) {
                        val params = map["params"] as HashMap<String, Any>
                        if ((params["params"] as HashMap<*, *>?) == null) (map["params"] as HashMap<String, Any>)["params"] = hashMapOf<Any, Any>()
                    }
                    isRunscript = true
                } else {
                    if (map["params"] == null) {
                        map["params"] = hashMapOf<Any, Any>()
                    }
                    isRunscript = false
                }
                // A runscript entry with no params adds nothing; for example, {method:
                // "RunScript", params: {name: x}} gains an empty inner params map and adds one
                // action.
                if (isRunscript && map["params"] != null) {
                    parentInfo.actions.add(ObjectMapperFactory.write().convertValue(map["params"], AppScriptInfo::class.java))
                }
            }
        }
    }
}

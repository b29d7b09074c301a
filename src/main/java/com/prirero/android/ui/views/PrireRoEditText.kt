/*
 * Combines an AutoCompleteTextView with an optional tinted icon, a divider, a progress bar and a
 * container layout in one view configured from XML attributes or setters. The init block inflates
 * the layout, reads the styleable attributes with the field values as fallbacks, applies them to
 * the child views and then installs a text watcher. The watcher compares the field's content with
 * a baseline text, set from XML or by setText, and tells the TextChangeListener only when the
 * content starts or stops differing from it. Each setter stores its value and applies it to the
 * child view at once.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import com.prirero.holcim19.R

class PrireRoEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface TextChangeListener {
        fun onModified()

        fun onUnmodified()
    }

    /**
     * Whether the shown text differs from the baseline; the listener is called only when this
     * flips.
     */
    enum class TextState {
        MODIFIED,
        UNCHANGED
    }

    /**
     * A mode to define what functionality to use; in [PICKER] mode the [container] layout is shown.
     */
    enum class Mode(val value: Int) {
        /**
         * value is the integer the mode attribute holds; init picks the entry with a matching
         * value.
         */
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    /**
     * Baseline for the watcher; changed only by XML and setText, never by typing.
     */
    private var text: String? = null
    private var hint: String? = null
    private var textColor: Int = Color.parseColor("#DE000000")
    private var hintColor: Int = Color.parseColor("#9B9B9B")
    private var iconColor: Int = Color.parseColor("#4A4A4A")
    private var dividerColor: Int = Color.parseColor("#E6E6E6")
    private var progressBarColor: Int = Color.parseColor("#FB4F15")

    /**
     * 0 means no icon, and the icon view is then hidden.
     */
    @DrawableRes
    private var iconRes: Int = 0
    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    private var imeOptions: Int = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var mode: Mode = Mode.EDIT_TEXT
    private var textState: TextState = TextState.UNCHANGED
    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    val container: LinearLayout
    private val progressBar: ProgressBar

    private var textChangeListener: TextChangeListener? = null

    init {
        // layout resource of this view
        inflate(context, 2131624051, this)
        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        // attribute indices within the PrireRoEditText styleable
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.PrireRoEditText, 0, 0)
        // Every read falls back to the current field value when the attribute is absent; the
        // finally block recycles the TypedArray even if a read throws.
        try {
            text = typedArray.getString(10)
            hint = typedArray.getString(3)
            iconRes = typedArray.getResourceId(5, 0)
            textColor = typedArray.getColor(11, textColor)
            hintColor = typedArray.getColor(4, hintColor)
            iconColor = typedArray.getColor(6, iconColor)
            dividerColor = typedArray.getColor(9, dividerColor)
            maxLines = typedArray.getInt(7, maxLines)
            focusableInTouchMode = typedArray.getBoolean(2, focusableInTouchMode)
            imeOptions = typedArray.getInt(1, imeOptions)
            inputType = typedArray.getInt(0, inputType)
            // An integer that matches no entry leaves mode at EDIT_TEXT.
            if (typedArray.hasValue(8)) {
                val value = typedArray.getInt(8, 0)
                for (mode in Mode.values()) {
                    if (value == mode.value) {
                        this.mode = mode
                        break
                    }
                }
            }
        } finally {
            typedArray.recycle()
        }

        // Applied before the watcher is added, so the initial text never triggers onModified.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        if (iconRes != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = GONE
        }

        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                when (textState) {
                    // Example: baseline "abc"; typing "abcd" moves to MODIFIED and calls
                    // onModified once, further typing stays silent, and deleting back to "abc"
                    // returns to UNCHANGED with one onUnmodified.
                    TextState.UNCHANGED -> {
                        if (s.toString() != text) {
                            textState = TextState.MODIFIED
                            textChangeListener?.onModified()
                        }
                    }

                    TextState.MODIFIED -> {
                        if (s.toString() == text) {
                            textState = TextState.UNCHANGED
                            textChangeListener?.onUnmodified()
                        }
                    }
                }
            }
        })

        // progressBarColor is not read from XML, so its default holds until setProgressBarColor.
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
        // Only PICKER shows the container here; other modes leave the layout's own visibility.
        if (mode == Mode.PICKER) {
            container.visibility = VISIBLE
        }
    }

    fun setText(text: String?) {
        this.text = text
        // editText.setText runs the watcher at once against the new baseline. Coming from MODIFIED
        // with a non-null text, the watcher itself switches to UNCHANGED and calls onUnmodified,
        // so notified prevents a second call. Coming from UNCHANGED, the watcher sees equal text
        // and stays silent, so onUnmodified is called here. In both cases the state ends as
        // UNCHANGED.
        val previousState = textState
        editText.setText(text)
        val notified = previousState == TextState.MODIFIED && textState == TextState.UNCHANGED
        textState = TextState.UNCHANGED
        if (!notified) textChangeListener?.onUnmodified()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    fun setIconRes(@DrawableRes res: Int) {
        this.iconRes = res
        if (res != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = GONE
        }
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        this.hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(color: Int) {
        this.iconColor = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(color: Int) {
        this.progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and nothing is called on
     * registration.
     */
    fun setTextStateListener(textChangeListener: TextChangeListener) {
        this@PrireRoEditText.textChangeListener = textChangeListener
    }

    // Auto complete text view functionality

    fun setDropDownAnchor(anchor: Int) {
        // anchor is the id of the view the suggestion dropdown is placed against.
        editText.dropDownAnchor = anchor
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        // Minimum number of typed characters before suggestions are shown.
        editText.threshold = threshold
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    // FrameLayout & common TextView & Edit Text functionality

    fun setContentDescription(contentDescription: String) {
        // Set on the inner editText, not on this FrameLayout.
        editText.contentDescription = contentDescription
    }

    fun setContainerVisibility(visibility: Int) {
        // Also overrides the visibility that PICKER mode set in init.
        container.visibility = visibility
    }
}

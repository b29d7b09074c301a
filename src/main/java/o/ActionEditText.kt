package o

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * A text field with an action button beside it (for example "send"). The button is what
 * setEnabled switches; the listener hears its clicks.
 */
class ActionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onAction()
    }

    val editText: EditText = EditText(context)
    private val actionButton = ImageButton(context)
    private var listener: Listener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        actionButton.setImageResource(android.R.drawable.ic_menu_send)
        actionButton.contentDescription = "Send"
        actionButton.isEnabled = false
        actionButton.setOnClickListener { listener?.onAction() }
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setText(text: CharSequence) {
        editText.setText(text)
    }

    fun setHint(hint: CharSequence) {
        editText.hint = hint
    }

    override fun setEnabled(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    /** With a contrast appearance set, the text takes its foreground colours. */
    fun setContrastModeHelper(helper: ContrastModeHelper) {
        if (helper.hasAppearance()) {
            editText.setTextColor(helper.getColor(ContrastModeColor.Foreground1, editText.currentTextColor))
            editText.setHintTextColor(helper.getColor(ContrastModeColor.Foreground2, editText.currentHintTextColor))
        }
    }
}

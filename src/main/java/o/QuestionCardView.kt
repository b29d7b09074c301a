/*
 * Card for a highlighted question that animates between an expanded layout, with avatar, name and
 * question text, and a collapsed one that shows the answering-now label instead. The layout is
 * inflated without a parent and added as the only child; clicks on the expand button reach toggle
 * through ExpandClickListener. The expand button's selected flag holds the state the next toggle
 * will switch to, so visibility and width should only change through applyExpanded.
 */
package o

import common.ViewUtils.Localizer
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import o.setVisibleOrGone as setVisible
import o.UpdateViewLoadingTime as AvatarLoader
import com.prirero.android.R
import com.prirero.android.databinding.ViewHighlightedQuestionCardBinding
import com.prirero.android.ui.livestream.model.Question

class QuestionCardView : FrameLayout {

    private val binding: ViewHighlightedQuestionCardBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated with a null parent, so its layout params are supplied when it is added below.
        binding = ViewHighlightedQuestionCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_highlighted_question_card, null, false))

        binding.answeringNowText.setText(Localizer.instance().translate("qna.answering_now"))

        val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        addView(binding.root, layoutParams)

        binding.root.setOnClickListener(RootClickListener(this))
        binding.expand.setOnClickListener(ExpandClickListener(this))
    }

    /**
     * Null means toggle: the target state is read from expand.isSelected, which always holds the
     * inverse of the last applied state. Example: setQuestion applies true and leaves it false; a
     * toggle then collapses the card and sets it true; the next toggle expands it again.
     */
    private fun applyExpanded(expanded: Boolean?) {

        val isExpanded = expanded ?: binding.expand.isSelected

        // The delayed transition must begin before the width and visibility changes so it records
        // the starting layout and animates to the new one.
        TransitionSet()
                .addTransition(ChangeBounds().addTarget(binding.root))
                .addTransition(ChangeBounds().addTarget(this))
                .addTransition(AutoTransition()
                        .addTarget(binding.participantImage)
                        .addTarget(binding.participantName)
                        .addTarget(binding.questionText)
                        .addTarget(binding.answeringNowText)
                        .addTarget(binding.expand)
                        .setOrdering(TransitionSet.ORDERING_TOGETHER)
                )
                .setOrdering(TransitionSet.ORDERING_TOGETHER)
                .apply { TransitionManager.beginDelayedTransition(this@QuestionCardView, this) }

        // Change width in layout params
        binding.root.layoutParams.width = if (isExpanded) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT

        // Hide/show views
        binding.participantImage.setVisible(isExpanded)
        binding.participantName.setVisible(isExpanded)
        binding.questionText.setVisible(isExpanded)
        binding.answeringNowText.setVisible(!isExpanded)
        binding.expand.isSelected = !isExpanded
    }

    /**
     * A null participant falls back to the translated anonymous label, and every new question is
     * shown expanded.
     */
    fun setQuestion(question: Question) {
        binding.participantImage.background = AvatarLoader.colorFor(question)
        binding.participantName.text = question.participant ?: Localizer.instance().translate("qna.input.anonymous")
        binding.questionText.setText(question.question)
        applyExpanded(true)
    }

    companion object {
        /**
         * Static entry points for Java callers; reset always forces the expanded state.
         */
        @JvmStatic
        fun toggle(view: QuestionCardView) = view.applyExpanded(null)
        @JvmStatic
        fun reset(view: QuestionCardView) = view.applyExpanded(true)
    }
}

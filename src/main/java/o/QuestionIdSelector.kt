/*
 * Maps each Question to its id, typed as Any.
 */
package o

import com.prirero.android.ui.livestream.model.Question

internal object QuestionIdSelector : (Question) -> Any {

    override fun invoke(it: Question) = it.id
}

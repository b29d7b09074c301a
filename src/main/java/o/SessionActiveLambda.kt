/*
 * Running it executes the script, takes the first NoteParentInfo emitted, stores it on
 * NoteNavPresenter, then hides or shows the parent link per hideSessionLink.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.firstOrNull

// Runs the app script and shows or removes the note's parent link.
class SessionActiveLambda(
    private val info: AppScriptInfo,
    private val presenter: NoteNavPresenter
) {
    suspend operator fun invoke() {
        val appScriptsExecutor = ServiceLocator.appScriptsExecutor()

        val result = appScriptsExecutor.executeAppScriptFlow<NoteParentInfo>(info)

        // An empty flow leaves everything unchanged.
        result.firstOrNull()?.let { noteParentInfo ->
            NoteNavPresenter.updateNoteParentInfo(noteParentInfo)
            if (presenter.document.hideSessionLink()) {
                // ui() must be non-null here, or !! throws.
                presenter.ui()!!.removeNoteParent()
            } else {
                presenter.ui()!!.showNoteParent(
                    noteParentInfo.title, noteParentInfo.actions
                )
            }
        }
    }
}

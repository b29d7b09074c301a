/*
 * On click, runs the action's optional script, calls navigate(4), then posts a PostDeleteTask on
 * the container after 500 ms.
 */
package o

import android.view.View
import java.io.IOException

class AppScriptClickListener(data: DeleteNoteAction) : View.OnClickListener {

    private val mapper = data
    override fun onClick(v: View?) {
        try {
            mapper.script?.let {
                ServiceLocator.appScriptsExecutor().executeAppScript(it)
            }
        } catch (e: Throwable) {
            // A script failure is rethrown as IOException, so navigation and the delayed task are
            // skipped.
            throw IOException("Unable to delete note: js is failed.", e)
        }
        mapper.navigator.navigate(4)
        mapper.container.postDelayed(PostDeleteTask(mapper), 500L)
    }
}

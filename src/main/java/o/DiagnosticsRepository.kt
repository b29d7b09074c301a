package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The source of the diagnostics sections, which saves what a row changes ([DiagnosticsPresenter]'s calls). */
interface DiagnosticsRepository : DiagnosticsStore {
    fun refresh()

    fun save(key: DiagnosticsKey, value: String): Boolean

    fun save(key: DiagnosticsKey, flag: Boolean): Boolean
}

/** The presenter's default source: no sections, and nothing it is asked to save is saved. */
class NoOpDiagnosticsRepository : DiagnosticsRepository {
    override val sections: StateFlow<List<DiagnosticsSection>> = MutableStateFlow(emptyList())

    override fun refresh() {}

    override fun save(key: DiagnosticsKey, value: String) = false

    override fun save(key: DiagnosticsKey, flag: Boolean) = false

    override fun toggle(key: DiagnosticsKey, value: Any) = false

    override fun clear() {}
}

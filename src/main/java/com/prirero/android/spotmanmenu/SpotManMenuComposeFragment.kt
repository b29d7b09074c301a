package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import common.SpotManViewModel
import common.ViewUtils.Localizer
import o.ServiceLocator

/**
 * The spot-man (side) menu: the profile header, the section headers, the item rows and the sync
 * row of the current event, drawn by the menu's composables from [SpotManMenuRootLambda] down.
 * PresentNavFunction opens it with the menu's nav doc under "nav_doc".
 */
class SpotManMenuComposeFragment : Fragment() {

    /** Shared with the activity, which reads the menu ahead while the event syncs. */
    val viewModel: SpotManViewModel by createViewModelLazy(
        SpotManViewModel::class,
        SpotManMenuActivityViewModelStoreLambda(this),
        factoryProducer = SpotManMenuActivityViewModelFactoryLambda(this),
    )

    val navDoc: NavDoc?
        get() = arguments?.getSerializable("nav_doc") as NavDoc?

    val contrastModeHelper: ContrastModeHelper
        get() = ServiceLocator.contrastModeHelper()

    val trHelper: Localizer
        get() = Localizer.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val node = ThemeHelper.getInstance().getTheme().getNav(navDoc)
            setContent { SpotManMenuRootLambda(node, this@SpotManMenuComposeFragment)() }
        }

    /** Reads the menu rows again. */
    fun reloadWithCurrentNavDoc() {
        viewModel.reload()
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(Themer.backgroundColor()))
        }
    }

    /** The rows, each keyed by [SpotManListRowKey] and drawn by [SpotManListRow]. */
    @Composable
    fun SpotManList(rows: List<Row>, listState: LazyListState, isOnline: Boolean, showInitials: Boolean) {
        val keys = SpotManListKeyAt({ index, row -> SpotManListRowKey.instance(index, row as Row) }, rows)
        LazyColumn(Modifier.fillMaxSize(), listState) {
            items(
                rows.size,
                { index -> keys(index) as Any },
                SpotManListContentTypeAt(rows),
            ) { index -> SpotManListRow(rows, rows, isOnline, showInitials, 0, this@SpotManMenuComposeFragment)(this, index) }
        }
    }

    /** What a tap on the menu row at [index] does: the sync row syncs, other rows run their functions. */
    fun onItemClicked(index: Int): () -> Unit {
        val row = viewModel.state.value.data?.getOrNull(index) ?: return {}
        return if (row is SyncRow) SpotManListSyncClick(this) else SpotManListItemClick(row, requireContext())
    }

    /** The snackbar's colour: the theme's background colour. */
    @Composable
    fun SnackbarBackgroundColor(data: SnackbarData): Color = Color(Themer.backgroundColor())
}

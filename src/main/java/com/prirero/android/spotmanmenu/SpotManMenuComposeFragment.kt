package com.prirero.android.spotmanmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import common.SpotManViewModel
import common.ViewUtils.Localizer
import o.HeaderRowContent
import o.LocalNavTheme
import o.ProfileRowContent
import o.ServiceLocator
import o.SpotManItemRowFor
import o.SyncRowContent

/**
 * The spot-man (side) menu: the profile header, the section headers, the item rows and the sync
 * row of the current event, drawn with Compose. An item's tap sends its functions as
 * EXECUTE_PRIRERO_FUNCTION local broadcasts; items that need the network are greyed out offline.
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
            setContent { SpotManMenu() }
        }

    /** Reads the menu rows again. */
    fun reloadWithCurrentNavDoc() {
        viewModel.reload()
    }

    @Composable
    private fun SpotManMenu() {
        LaunchedEffect(Unit) { viewModel.start() }
        val state by viewModel.rowsState.collectAsState()
        val navTheme = remember { ThemeHelper.getInstance().getTheme().getNav(navDoc) }
        CompositionLocalProvider(LocalNavTheme provides navTheme) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(Themer.backgroundColor("content_view", navTheme, ContrastModeColor.Background4)))
            ) {
                // Loading does not hide the list, so the spinner and the rows can show together.
                if (state.loading) CenteredProgressIndicator()
                state.data?.let { SpotManList(it, state.isOnline, state.shouldShowUserInitials) }
                if (state.syncing) SyncingOverlay()
            }
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Color(Themer.backgroundColor()))
        }
    }

    /**
     * The rows by type. A row is the last of its block when the list ends after it or a sync row
     * follows; tab bar rows show nothing here.
     */
    @Composable
    fun SpotManList(rows: List<Row>, isOnline: Boolean, showInitials: Boolean) {
        val context = LocalContext.current
        LazyColumn(Modifier.fillMaxSize()) {
            itemsIndexed(rows, key = { index, row -> SpotManListInner11.instance(index, row) ?: index }) { index, row ->
                val isLast = index == rows.lastIndex || rows[index + 1] is SyncRow
                when (row) {
                    is HeaderRow -> HeaderRowContent(row)
                    is ItemRow -> SpotManItemRowFor(
                        row,
                        isLast,
                        !isOnline && !row.availableOffline,
                        SpotManListInner121(row, context),
                    )
                    is ProfileRow -> ProfileRowContent(
                        row,
                        showInitials,
                        SpotManListInner122(row, context),
                        SpotManListInner123(this@SpotManMenuComposeFragment),
                    )
                    is SyncRow -> SyncRowContent(row, isLast, SpotManListInner124(this@SpotManMenuComposeFragment))
                    else -> Unit
                }
            }
        }
    }

    /** While the event syncs: a card with a spinner in the theme colour and the syncing label. */
    @Composable
    private fun SyncingOverlay() {
        val contrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(
                Modifier
                    .shadow(8.dp, RoundedCornerShape(8.dp))
                    .background(
                        if (contrastMode) Color(contrastModeHelper.getColor(ContrastModeColor.Background2)) else Color.White,
                        RoundedCornerShape(8.dp),
                    )
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(color = Color(Themer.backgroundColor()))
                Text(
                    trHelper.translate("sync.syncing"),
                    Modifier.padding(top = 16.dp),
                    color = if (contrastMode) Color(contrastModeHelper.getColor(ContrastModeColor.Foreground1)) else Color.Black,
                )
            }
        }
    }
}

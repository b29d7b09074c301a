package com.prirero.android.spotmanmenu

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o.BorderDefaults
import o.BorderDrawers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.EffectsKt as Effects
import o.InnerPadding
import o.MenuActionEvent
import o.MenuReloadEvent
import o.OnSpotManMenuListener
import o.ScopeHolder
import o.UiHandles

/**
 * Content of the menu layout.
 *
 * Handles the first pending event of the menu state: a reload event reloads the current nav doc,
 * an action event is run in a remembered coroutine scope. The handled event is then removed from
 * the view model state. Afterwards the border sheet is shown.
 */
internal class SpotManMenuBottomBarLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val listener: OnSpotManMenuListener
) : Function3<InnerPadding, Composer, Int, Unit> {

    override fun invoke(
        padding: InnerPadding,
        composer: Composer,
        i: Int
    ) {
        // Under this flag test with skipping allowed, the whole body is skipped, so no pending
        // event is handled and the sheet is not shown again.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = collectAsState(fragment.viewModel.state, null, composer)
            val handle = UiHandles.remember(composer)

            // Coroutine scope remembered across recompositions
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // The slot holds the empty sentinel only on first composition, so the scope is created
            // once and reused by later recompositions and the sheet.
            if (remembered === Composer.Empty) {
                val holder = ScopeHolder(Effects.coroutineScope(EmptyCoroutineContext, composer))
                composer.updateRememberedValue(holder)
                remembered = holder
            }
            composer.endReplaceableGroup()
            val scope = (remembered as ScopeHolder).scope
            composer.endReplaceableGroup()

            // Only the first pending event is handled in this pass; an empty list handles nothing.
            val currentEvent = state.currentValue().items.firstOrNull()
            currentEvent?.let { event ->
                if (event == MenuReloadEvent) {
                    fragment.reloadWithCurrentNavDoc()
                } else if (event is MenuActionEvent) {
                    scope.launch(block = SpotManMenuEventEffect(listener, fragment, event))
                }

                // Removal goes by id, so all queued items with this id are dropped, and items that
                // are neither reload nor action are removed without being run.
                val eventId = event.id
                // update retries on contention, so a concurrent change to the state is not
                // overwritten; the block may run more than once.
                fragment.viewModel.stateFlow.update { model ->
                    model.copy(items = model.items.filter { it.id != eventId })
                }
            }
            val drawer = BorderDrawers.remember(state.currentValue().borders, composer)
            BorderDrawers.show(
                drawer,
                SpotManMenuDismissLambda(fragment),
                null,
                false,
                0.0f,
                null,
                null,
                BorderDefaults.properties(),
                false,
                composableLambda(composer, 2083057028, true, SpotManMenuSheetLambda(fragment, scope, handle, state)),
                composer,
                817889280,
                380
            )
        }
    }
}

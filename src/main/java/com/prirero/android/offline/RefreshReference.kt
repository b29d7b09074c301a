package com.prirero.android.offline

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import shared.CoroutineOwner
import o.DelayedUpdate
import o.OfflineHomeState
import app.OfflineHomeViewModel
import shared.UiKit
import o.ValueSupplier

/**
 * Bound to OfflineHomeViewModel.refresh; a receiver of any other type fails the cast in invoke.
 */
class RefreshReference(receiver : Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OfflineHomeViewModel::class.java,
    "refresh",
    "refresh()V",
    0
), () -> Unit {
    override fun invoke() {
        val receiver: OfflineHomeViewModel = this.receiver as OfflineHomeViewModel;
        // The refreshing flag is set first, so the spinner shows before the work starts.
        receiver.state.update(OfflineHomeState.copyWith((receiver.state as ValueSupplier<*>).current() as OfflineHomeState, true, null, null, 6));
        // The refresh itself runs as a coroutine in the view model's scope.
        UiKit.scopeOf(receiver as CoroutineOwner).launch(block = DelayedUpdate(receiver, null));
    }

}

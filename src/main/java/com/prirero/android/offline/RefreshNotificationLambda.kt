package com.prirero.android.offline

import o.ButtonComposables
import o.ChildTransitionHelper
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import shared.DurationSpec
import shared.Easings
import shared.InfiniteAnimations
import common.ViewUtils.Localizer as LogEventClient
import o.OfflineHomeState
import shared.OpacityScope
import shared.RepeatingTransition
import o.SpacedByArrangement
import shared.UiKit
import o.ValueSupplier

class RefreshNotificationLambda(private val client: LogEventClient, private val tint: Long, private val state: OfflineHomeState) : Function3<OpacityScope.Scope, Composer, Int, Unit> {
    override fun invoke(p1: OpacityScope.Scope, p2: Composer, p3: Int) {
        // The 8 dp padding keeps the notification text apart from the refresh icon drawn after it.
        SpacedByArrangement.text(client.translate("offline.notification.refresh"), ChildTransitionHelper.padding(ComposeModifier.Companion as ComposeModifier, 0.0f, 0.0f, Dp(8.0f), 0.0f, 11), tint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, p2, 48, 0, 65528);


        // Rotation angle of the refresh icon: spins a full turn every second while refreshing
        val transition: RepeatingTransition = InfiniteAnimations.remember(p2)
        // While not refreshing the target angle is 0, so the icon comes to rest unrotated instead
        // of spinning.
        val value: ValueSupplier<Float> = InfiniteAnimations.animateFloat(transition, if (state.isRefreshing()) 360.0f
        else 0.0f, UiKit.repeatForever(UiKit.tween(1000, 0, Easings.standard(), 2) as DurationSpec, null, 0L, 6), p2);


        // The icon's rotation takes the animated angle as it currently stands, so it turns as the
        // value changes.
        ButtonComposables.icon(UiKit.painter(com.prirero.holcim19.R.drawable.ic_offline_refresh, p2), null, UiKit.rotate(ComposeModifier.Companion as ComposeModifier, value.current().toFloat()), tint, p2, 56, 0);
    }

}

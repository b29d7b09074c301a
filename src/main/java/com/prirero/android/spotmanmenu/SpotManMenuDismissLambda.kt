package com.prirero.android.spotmanmenu

/** The menu's pull to refresh: reads the menu rows again. */
internal class SpotManMenuDismissLambda(private val fragment: SpotManMenuComposeFragment) : () -> Unit {

    override fun invoke() {
        fragment.reloadWithCurrentNavDoc()
    }
}

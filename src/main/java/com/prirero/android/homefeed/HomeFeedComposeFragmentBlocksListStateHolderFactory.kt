/*
 * Init lambda for rememberSaveable: each call builds a fresh blocks-list state holder from the
 * fragment's navDoc.
 */
package com.prirero.android.homefeed

class HomeFeedComposeFragmentBlocksListStateHolderFactory(
    private val fragment: HomeFeedComposeFragment
) : Function0<HomeFeedComposeFragment.BlocksListStateHolder> {
    override fun invoke(): HomeFeedComposeFragment.BlocksListStateHolder =
        HomeFeedComposeFragment.BlocksListStateHolder(fragment.navDoc)
}

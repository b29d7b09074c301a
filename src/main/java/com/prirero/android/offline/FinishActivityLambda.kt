/*
 * Finishes the fragment's host activity when invoked, and does nothing if the fragment has no
 * activity.
 */
package com.prirero.android.offline

class FinishActivityLambda(private val fragment: OfflineHomeFragment) : () -> Unit {
    override fun invoke() {
        val activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

}

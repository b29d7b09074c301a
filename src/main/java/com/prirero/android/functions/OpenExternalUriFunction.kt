package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.holcim19.R
import common.WebSessionFrg

class OpenExternalUriFunction : PrireRoFunction() {
    companion object {
        const val uriParameter = "uri"
    }

    override fun execute(fragment: Fragment) {
        var externalUri = parameters[uriParameter]
        externalUri?.let {
            NavHostFragment.findNavController(fragment).IconCompatParcelizer(
                R.id.to_custom_tab,
                WebSessionFrg.bundleFromUrl(externalUri as String),
                null,
                null
            )
        }
    }
}

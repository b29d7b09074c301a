package common

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.NavDoc

/** The arguments of a NavFragment: its nav document under "nav_doc", where NavFragment.onCreate reads it. */
object NavFragmentArgs {
    fun create(navDoc: NavDoc): Bundle = bundleOf("nav_doc" to navDoc)
}

/*
 * Shows the splash layout, reports "splash" as its screen name, and turns the host window
 * background white when its view is destroyed.
 */
package com.prirero.android.fragments

import androidx.fragment.app.Fragment
import com.prirero.android.R
import o.ScreenNamed

class SplashFragment : Fragment(R.layout.splash_screen_content_view), ScreenNamed {

    override fun onDestroyView() {
        super.onDestroyView()

        activity?.window?.setBackgroundDrawableResource(android.R.color.white)
    }

    override fun getViewName() = "splash"
}

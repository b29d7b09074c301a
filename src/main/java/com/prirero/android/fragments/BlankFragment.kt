package com.prirero.android.fragments

import androidx.fragment.app.Fragment

/**
 * The screen of a document whose navtype names no screen: it shows nothing.
 */
class BlankFragment : Fragment()

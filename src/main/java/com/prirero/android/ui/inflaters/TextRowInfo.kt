/*
 * Row model carrying one nullable, mutable text body.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class TextRowInfo(@JvmField var body: String?) : BaseRowInfo()

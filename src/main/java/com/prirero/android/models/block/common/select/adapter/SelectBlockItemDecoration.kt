package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A thin line between the items of a select block's bottom sheet.
 */
class SelectBlockItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)

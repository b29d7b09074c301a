/*
 * Turns a tap on a menu item into one in-app broadcast per target, so the handler for that action
 * does the work.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Broadcasts an execute-function intent for every target of the row.
 */
internal class SpotManListItemClick(private val row: Row, private val context: Context) : () -> Unit {
  override operator fun invoke() {
    // A null target list sends nothing, and a target that appears twice is sent twice.
    row.target?.forEach { target ->
      val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
        putExtra("target", target)
      }
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
  }
}

package util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.PrireRoActivity
import o.MainApplication

/**
 * Helpers of the card block elements: sizes in dp as whole screen pixels, and running function
 * addresses (<scheme>://<name>?<params>), such as the runscript of a tapped card or action.
 */
object Utils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = o.dpToPx(dp.toFloat()).toInt()

    /**
     * Hands each address to the activity, which runs it in the screen it shows.
     */
    @JvmStatic
    fun run(urls: List<String>) {
        val broadcasts = LocalBroadcastManager.getInstance(MainApplication.getInstance())
        for (url in urls) {
            val intent = Intent(PrireRoActivity.ACTION_EXECUTE_FUNCTION)
            intent.putExtra(PrireRoActivity.EXTRA_TARGET, url)
            broadcasts.sendBroadcast(intent)
        }
    }
}

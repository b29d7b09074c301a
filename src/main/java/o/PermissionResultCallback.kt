/*
 * Routes the result of a runtime permission request back to CustomWebView's file chooser flow.
 * When nothing was granted, it cancels the pending chooser. Otherwise it reports the camera grant
 * and the other grants separately.
 */
package o

import app.CustomWebView
import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity

/**
 * Splits a permission result map into camera and file grants for CustomWebView.
 */
internal class PermissionResultCallback(
    private val filePathCallback: ValueCallback<Array<Uri>>?,
    private val connectivity: CustomWebView,
    private val activity: PrireRoActivity,
    private val fileChooserParams: WebChromeClient.FileChooserParams?,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(permissionResults: Map<String, Boolean>) {
        // An empty map also counts as nothing granted.
        if (!permissionResults.any { it.value }) {
            filePathCallback?.onReceiveValue(null)
            CustomWebView.cancelChooser(activity)
        } else {
            val imageGranted =
                permissionResults[Manifest.permission.CAMERA] ?: false

            val others =
                permissionResults.filterKeys { it != Manifest.permission.CAMERA }
            // This is true when no permission other than the camera was requested, because all()
            // on an empty collection is true. For example, a map holding only CAMERA=true gives
            // fileGranted=true.
            val fileGranted = others.values.all { it }

            CustomWebView
                .onPermissionsResult(connectivity, activity, imageGranted, fileGranted, filePathCallback, fileChooserParams)
        }
    }
}

package o

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

object PermissionHelper {

    /** Camera and media permissions. */
    private val cameraAndMedia = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    )
    /** Returns an array of camera and media permissions. */
    fun cameraAndMediaPermissions(): Array<String> {
        // Returns the shared array itself, not a copy, so a change a caller makes to it is seen by
        // every later caller.
        return cameraAndMedia
    }

    /** Camera and storage permissions. */
    private val cameraAndStorage = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /** Returns an array of camera and storage permissions. */
    fun cameraAndStoragePermissions(): Array<String> {
        return cameraAndStorage
    }

    /** Media image and video permissions. */
    private val mediaImagesAndVideo = arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    )
    /** Returns an array of media image and video permissions. */
    fun mediaImagesAndVideoPermissions(): Array<String> {
        return mediaImagesAndVideo
    }

    /** Storage permissions. */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /** Returns an array of storage permissions. */
    fun storagePermissions(): Array<String> {
        return storage
    }

    /** Read media images permission. */
    private val readMediaImages = Manifest.permission.READ_MEDIA_IMAGES
    /** Returns the read media images permission. */
    fun readMediaImagesPermission(): String {
        return readMediaImages
    }

    /** Internet, camera and audio permissions. */
    private val cameraAudio = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    )
    /** Returns the internet, camera and audio permissions. */
    fun cameraAudioPermissions(): Array<String> {
        return cameraAudio
    }

    /** Internet and audio permissions. */
    private val audio = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.RECORD_AUDIO
    )
    /** Returns the internet and audio permissions. */
    fun audioPermissions(): Array<String> {
        return audio
    }

    /** Request code for the application settings screen. */
    private const val reqPermissionsCode = 27083

    /**
     * Opens the application settings screen.
     *
     * @param activity Activity that will receive the result.
     */
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package:<name>" URI points the settings screen at this app's own details page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        // The result comes back to this activity's onActivityResult with request code 27083, which
        // tells it apart from other requests.
        activity.startActivityForResult(intent, reqPermissionsCode)
    }

    /**
     * Checks if the application has a permission.
     *
     * @param permission Permission to check.
     * @return True if the permission has been granted.
     */
    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        // A single permission is checked the same way as a list of one.
        return hasPermissions(permission)
    }

    /**
     * Checks if the application has multiple permissions.
     *
     * @param permissions Permissions to check.
     * @return True if all permissions have been granted.
     */
    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Below API 23 (M), permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        } else {
            // Stops at the first permission not granted. An empty list returns true.
            permissions.forEach { permission ->
                if (ContextCompat.checkSelfPermission(
                            MainApplication.instance as Context,
                            permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }
    }
}

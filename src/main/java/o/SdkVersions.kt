package o

import android.os.Build

/**
 * Android 13 (API 33) and later ask for photos and videos with READ_MEDIA_IMAGES/READ_MEDIA_VIDEO
 * instead of READ_EXTERNAL_STORAGE.
 */
fun isMediaPermissionsSdk(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/**
 * Android 10 (API 29) and later have scoped storage: an app writes its own media without
 * WRITE_EXTERNAL_STORAGE.
 */
fun isScopedStorageSdk(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

package com.prirero.android.models.block.common

import android.net.Uri
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment

/** Shows a photo taken from an attachment block's camera dialog as the block's preview. */
class CameraCallbacks(private val creator: AttachmentBlockCreator) : CameraDialogFragment.CameraDialogCallbacks {
    override fun onImageCaptured(uri: Uri) {
        creator.mediaUri = uri
        creator.showPreviewImage(uri)
    }
}

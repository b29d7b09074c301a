package com.prirero.android.models.block.common

import android.content.DialogInterface

/** Tries the attachment block's image preview again with the last picked uri. */
class ImagePreviewRetryListener(private val creator: AttachmentBlockCreator) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        creator.mediaUri?.let { creator.showPreviewImage(it) }
    }
}

package com.prirero.android.models.block.common

import com.prirero.android.models.block.BlockContent

/**
 * Content of the block that attaches a photo or a video: the icons and labels of its buttons, the
 * media types it takes, the longest video in seconds, and the url of the media already attached.
 */
class AttachmentContent : BlockContent() {
    var url: String? = null
    val galleryIconUrl: String = ""
    val cameraIconUrl: String = ""
    val supportedTypes: ArrayList<String> = ArrayList()
    val videoMaxLength: Int = 0
    val removeLabel: String = ""
    val removePhotoLabel: String = ""
    val removeVideoLabel: String = ""
}

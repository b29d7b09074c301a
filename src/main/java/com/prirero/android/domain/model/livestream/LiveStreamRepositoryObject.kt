package com.prirero.android.domain.model.livestream

/** The live stream on screen: [liveStreamId] is null while none is. */
data class LiveStreamRepositoryObject(val liveStreamId: String? = null)

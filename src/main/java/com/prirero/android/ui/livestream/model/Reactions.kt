package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The reactions of a live stream, as the reactions endpoint returns them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Reactions

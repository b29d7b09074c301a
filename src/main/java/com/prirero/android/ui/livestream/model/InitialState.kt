package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The live stream's state fetched when the screen opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class InitialState

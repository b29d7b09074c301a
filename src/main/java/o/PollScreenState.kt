package o

import androidx.compose.runtime.MutableState

/** The poll screen's two visibility flags, cleared by [ScopeLaunchStarter] and [ScopeResetAction]. */
class PollScreenState(val showDialog: MutableState<Boolean>, val showOverlay: MutableState<Boolean>)

package o

import app.UiEvent

/** Asks the open menu to read its rows again. */
object MenuReloadEvent : UiEvent()

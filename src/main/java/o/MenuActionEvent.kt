package o

import app.UiEvent

/** An action for the open menu to run: its [message] (a translation key) shows in the menu's snackbar. */
class MenuActionEvent(val message: String) : UiEvent()

package core

import androidx.lifecycle.MutableLiveData

/** The user's session: whether one is open, and the id of its user while it is. */
class SessionProvider {
    /** True while a session is open; every change is posted. */
    val state = MutableLiveData(false)

    @Volatile
    var currentUser: String? = null
}

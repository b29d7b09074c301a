package o

import com.prirero.android.services.gcm.content.NotificationContent
import core.EventRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * A push whose "json_content" was parsed into typed [content]: its handler works in [scope], comes
 * back to [context] (the main thread) for what the user sees, and reads the events through
 * [userInfoProvider].
 */
abstract class NotificationContentHandler<D : NotificationContent.NotificationData>(
    @JvmField protected val content: NotificationContent<D>
) : BaseNotification() {

    protected val scope: CoroutineScope
        get() = ServiceLocator.applicationScope

    protected val context: CoroutineContext
        get() = Dispatchers.Main

    protected val userInfoProvider: EventRepository
        get() = ServiceLocator.userInfoProvider()
}

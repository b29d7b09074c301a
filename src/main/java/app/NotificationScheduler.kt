/*
 * Fetches every notification from an app script and turns each scheduled one into a JobScheduler
 * job that runs at its timestamp. fetchAndSchedule works on the shared coroutine scope, cancels
 * the app's pending jobs, then passes the filtered list to scheduleEach. scheduleEach unwraps
 * nested local-notification entries and hands each map to scheduleNotification. That method
 * converts the timestamp to milliseconds, adds the current event's eid and pid, renders the title
 * and subtitle, and packs everything into a PersistableBundle for PrireRoJobService.
 */
package app

import o.TemplateRenderer
import o.LogFacade
import o.ServiceLocator
import o.MainApplication
import o.PushNotificationPayload
import core.EventRepository
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the only instance comes from the companion's instance(), with
 * every dependency taken from ServiceLocator.
 */
class NotificationScheduler private constructor(
    private val userInfoProvider: EventRepository = ServiceLocator.userInfoProvider(),
    private val scope: CoroutineScope = ServiceLocator.applicationScope,
    val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val deviceChecker: DeviceChecker = ServiceLocator.lazyDeviceChecker.value
) {

    /**
     * Increases by one for each scheduled job and is not reset by cancelAll, so job ids keep
     * growing while this instance lives.
     */
    private var jobIdCounter = 1

    val notificationHelper = NotificationHelper.Holder.get()

    fun fetchAndSchedule() {
        // Scheduling only if an event is set and the device is ready
        if (userInfoProvider.currentEvent != null && deviceChecker.isReady()) {
            // Runs asynchronously, so fetchAndSchedule returns before any job is scheduled.
            scope.launch {
                val appScriptInfo =
                    AppScriptInfo(
                        "notifications/get-all-notifications",
                        mapOf(
                            "includeFutureNotifications" to true
                        )
                    )
                // Only the first emission is used; if the flow ends without one, nothing is
                // cancelled or scheduled.
                executor.executeAppScriptFlow<List<Map<String, Any>>>(appScriptInfo)
                    .firstOrNull()?.let { notifications ->
                        cancelAll(MainApplication.getInstance())
                        // Existing jobs are cancelled just before this call, so each run replaces
                        // the previous set of jobs instead of adding to it.
                        scheduleEach(
                            MainApplication.getInstance(),
                            notifications.filter { it["delivery_mode"] == "schedule" } // Capture only scheduled
                                .let { all ->
                                    if (
                                        "samsung".equals(
                                            Build.MANUFACTURER,
                                            ignoreCase = true
                                        ) && all.size > 400 // Limit to 400 for Samsung devices
                                    ) {
                                        // Keeps the first 400 in list order, so 450 scheduled
                                        // entries on such a device yield jobs for indices 0 to 399
                                        // only.
                                        all.subList(0, 400)
                                    } else {
                                        all
                                    }
                                }
                        )
                    }
            }
        }
    }

    fun scheduleEach(context: Context, notifications: List<Map<String, Any?>>) {
        notifications.forEach { notification ->
            if (notification.containsKey(PrireRoApi.FpType.LocalNotification.KEY)) {
                // A null value yields no jobs, a list schedules each element, and any other value
                // is wrapped as a single entry; these elements are cast to mutable maps and
                // changed in place.
                when (val sub = notification[PrireRoApi.FpType.LocalNotification.KEY]) {
                    null -> emptyList()
                    is List<*> -> sub
                    else -> listOf(sub)
                }.forEach { scheduleNotification(context, it as MutableMap<String, Any?>) }
            } else {
                // Copied, so the fields added below do not change the caller's map.
                scheduleNotification(context, notification.toMutableMap())
            }
        }
    }

    private fun scheduleNotification(
        context: Context,
        notification: MutableMap<String, Any?>
    ) {

        val now = System.currentTimeMillis()
        // Read as seconds; a missing or non-numeric value skips this entry.
        val nExpDate = CouchTyper.asLong(notification["timestamp"])
        if (nExpDate == null) {
            LogFacade.log("Unable to schedule notifications with no notify_date")
            return
        }
        // Seconds to milliseconds, so 1000 becomes 1,000,000.
        val nTimestamp = TimeUnit.SECONDS.toMillis(nExpDate.toInt().toLong())

        // Skip notification if expired
        if (now > nTimestamp) {
            LogFacade.log("Notification expired or no information available, skipping ... ")
            return
        }

        // Without a current event, the entry is dropped without a log message.
        ServiceLocator.userInfoProvider().currentEvent?.let { event ->
            val secondsBeforeDelivery = nTimestamp - now

            // Inject eid and pid for the job service
            notification["eid"] = event.eid
            notification["pid"] = event.pid

            // Render title and subtitle
            val valueRenderer = RenderValues()
            if (notification["title"] != null) {
                notification["title"] = TemplateRenderer.render(
                    (notification["title"] as String),
                    valueRenderer
                )
            }
            (notification["subtitle"]
                ?: notification["body"]
                ?: notification["text"])?.let {
                // The first non-null of subtitle, body and text is rendered and always stored
                // under subtitle, the only one of these keys put in the bundle.
                notification["subtitle"] =
                    TemplateRenderer.render(
                        it as String,
                        valueRenderer
                    )
            }

            val notificationData = PushNotificationPayload(notification.toMap())

            // Ids come from the per-instance counter; scheduling a job with an id that is already
            // pending replaces that job.
            val jobInfo = JobInfo.Builder(
                jobIdCounter++,
                ComponentName(context, PrireRoJobService::class.java)
            )
            val bundle = PersistableBundle()

            bundle.putString("status", notificationData.status)
            bundle.putString("eid", notificationData.eid)
            bundle.putString("pid", notificationData.pid)
            bundle.putString("title", notificationData.title)
            bundle.putString("subtitle", notificationData.subtitle)
            bundle.putInt("sound", 1)
            bundle.putInt("vibrate", 1)
            bundle.putInt("led", 1)
            bundle.putStringArray("urls", notificationData.urls)
            // Left out of the bundle when the payload has no timestamp.
            notificationData.timestamp?.let { bundle.putInt("timestamp", it) }
            bundle.putInt("JOB_KIND", JobKindType.NOTIFICATION.code)

            // secondsBeforeDelivery holds milliseconds here, the unit both setters take. The job
            // may run from the timestamp up to one minute later: a timestamp 10 minutes ahead
            // gives a latency of 600,000 and a deadline of 660,000.
            jobInfo
                .setExtras(bundle)
                .setMinimumLatency(secondsBeforeDelivery)
                .setOverrideDeadline(secondsBeforeDelivery + TimeUnit.MINUTES.toMillis(1))

            val jobScheduler =
                context.getSystemService("jobscheduler")!! as JobScheduler
            jobScheduler.schedule(jobInfo.build())
        }
    }

    companion object Shared {
        /**
         * Kotlin's default lazy is synchronized, so concurrent callers of instance() get the same
         * object.
         */
        private val lazyInstance = lazy { NotificationScheduler() }

        fun instance(): NotificationScheduler {
            return lazyInstance.value
        }

        /**
         * Cancels every job this app has scheduled, not only notification jobs.
         */
        fun cancelAll(context: Context) {
            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE)!! as JobScheduler).cancelAll()
        }

        fun logMessage(message: String) {
            LogFacade.log(message)
        }
    }
}

/*
 * Runs scheduled jobs whose extras carry a JOB_KIND code, and only the notification kind does any
 * work. For that kind, NotificationParams is read from the job parameters, and a missing or
 * cancelled action is logged as an error. Otherwise NotificationHelper builds a notification with
 * optional URL and event extras, sound, vibration and lights, and it is passed to
 * showNotification. When no channel is given and FeatureFlags is enabled, the URLs are only logged
 * and null is passed on instead. onStartJob returns false for every job.
 */
package com.prirero.android.services.job

import android.app.Notification
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Bundle
import android.os.PersistableBundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.TargetEventInfo
import shared.Bootstrap
import o.FeatureFlags
import o.LogFacade
import shared.NotificationParams
import shared.action
import shared.body
import shared.eventId
import shared.lights
import shared.personId
import shared.UrlLogger

open class PrireRoJobService() : JobService() {
    /**
     * Bootstrap.init() runs each time an instance is constructed, before the system can call
     * onStartJob.
     */
    init {
        Bootstrap.init()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        if (params == null) throw RuntimeException("JobParameters are NULL!")
        val jobParameters:JobParameters = params ?: throw RuntimeException("JobParameters are NULL!")
        val extras:PersistableBundle = jobParameters.extras
        // JOB_KIND is read with getInt, so a missing key yields 0, which fromCode then maps to a
        // JobKindType.
        val jobKind: JobKindType = JobKindType.fromCode(extras.getInt("JOB_KIND"))
        when (jobKind) {
            JobKindType.NOTIFICATION -> {
                LogFacade.logStart()
                // This local shadows the nullable parameter, so from here on params means the
                // parsed NotificationParams.
                val params = NotificationParams(jobParameters)
                // Only pushes with an action other than "cancelled" are shown
                if (params.action != null && !params.action.equals("cancelled", ignoreCase = true)) {
                    val urls = params.urls?.asList()
                    // A notification is built when a channel is present or the feature flag is
                    // off. For example, a null channel with the flag on takes the logging branch.
                    val notification:Notification? = if (params.channel != null || !FeatureFlags.isEnabled())
                    {
                        val target = TargetEventInfo(params.eventId, params.personId)
                        val builder = NotificationHelper.buildNotification(NotificationHelper.Priority.DEFAULT, params.title, params.body,
                                if (urls != null) {
                                    Bundle().apply {
                                        putStringArrayList("notification_urls", ArrayList(urls))
                                        putString("event_id", target.eventId)
                                        putString("person_id", target.personId)
                                    }
                                } else null)

                        // Set ringtone
                        val sound = RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        // params.sound only decides whether a sound is set, and the URI used is
                        // always the default notification sound.
                        if (params.sound != null) {
                            builder.setSound(sound)
                        }
                        if (params.vibrate != null) {
                            // Delay, then alternating on and off durations in milliseconds, each
                            // 200.
                            builder.setVibrate(longArrayOf(200, 200, 200, 200))
                        }
                        if(params.lights != null)
                            // White light blinking 200 ms on and 200 ms off, set only when lights
                            // is present.
                            builder.setLights(Color.parseColor("#FFFFFF"), 200, 200)

                            builder.build()

                    }else {
                        UrlLogger.log(urls)
                        null
                    }
                    NotificationHelper.showNotification(null, notification)
                }else {
                    LogFacade.error("Notification params are not valid!")
                }

            }
            else -> {
            }
        }


        // Returning false tells the system the work finished within this call, so no jobFinished
        // call follows.
        return false
    }

    /**
     * Widened to public, and it only delegates to the superclass.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false asks the system not to reschedule a job that was stopped.
        return false
    }
}

/*
 * Reacts to the start and stop callbacks of the owner it observes. onStart registers a
 * connectivity receiver, starts content updates and foreground tracking, sends a usage event,
 * observes session state and flushes the logger. onStop undoes those registrations, saves the
 * repository, resets the app lock, sends another usage event and dispatches analytics. The
 * receiver and the observer are fields so that the same instances can be removed later, which
 * means onStop expects onStart to have run first.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.contentupdates.ContentUpdateManager
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.UsageEvent
import common.AnalyticsTracker
import core.AppLock
import o.MainApplication
import core.EventLogger
import core.ForegroundTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.LocalRepository
import core.NetworkChangeReceiver
import core.PreferenceStore
import androidx.lifecycle.Observer
import core.ResumeHandler
import o.ServiceLocator
import core.SessionProvider
import core.onAppStarted

/**
 * Starts and stops app-wide components when the app moves between foreground and background.
 */
class ComponentManager private constructor(
  private val executor: AppScriptsExecutor,
  private val provider: SessionProvider,
  private val stackElement: ForegroundTracker,
  private val logger: EventLogger,
  private val contentUpdateManager: ContentUpdateManager
) : DefaultLifecycleObserver {

  constructor() : this(
    ServiceLocator.appScriptsExecutor(),
    ServiceLocator.sessionProvider(),
    ServiceLocator.foregroundTracker(),
    ServiceLocator.eventLogger(),
    ServiceLocator.contentUpdateManager()
  )

  /**
   * Any session-state emission, whatever its value, reruns the on-show scripts; observeForever
   * also delivers the current value at once if one is set.
   */
  private val connectivityObserver: Observer<Boolean> = Observer { runAppScripts() }

  private val resourceTimings =
    NetworkChangeReceiver(object : NetworkChangeReceiver.Listener {
      override fun onIpAddressChanged(ipAddress: String) {
        RenderValues.write("ip_address", ipAddress)
      }

      override fun onConnectivityChanged() {
        EventLogger.flush(logger)
      }
    })

  override fun onStart(owner: LifecycleOwner) {
    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    val context = MainApplication.instance

    context.registerReceiver(resourceTimings, filter)

    contentUpdateManager.start(false)
    ForegroundTracker.start(stackElement)
    sendUsageEvent()
    (provider.state as LiveData<Boolean>).observeForever(connectivityObserver)
    onAppStarted()
    EventLogger.flush(logger)
  }

  /**
   * onCreate and onResume both call onAppResumed, so a first launch (create, start, resume)
   * invokes it twice.
   */
  override fun onCreate(owner: LifecycleOwner) {
    ResumeHandler.instance.onAppResumed()
  }

  override fun onResume(owner: LifecycleOwner) {
    ResumeHandler.instance.onAppResumed()
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
    val context = MainApplication.instance
    context.unregisterReceiver(resourceTimings)

    contentUpdateManager.stop()
    (provider.state as LiveData<Boolean>).removeObserver(connectivityObserver)
    // A missing repository throws here after the receiver, content updates and observer are
    // already torn down, so every later step is skipped.
    val repository = LocalRepository.instanceOrNull()
      ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
    repository.save()

    stackElement.stop()

    val appLock = AppLock.getInstance()
    // Both the stored appLockTime preference and the in-memory unlocked flag are reset on every
    // stop.
    PreferenceStore.remove("appLockTime")
    appLock.unlocked = false

    sendUsageEvent()

    // Runs after this stop's usage event and before dispatch; pending events and the current view
    // are dropped each time.
    AnalyticsTracker.getInstance().apply {
      pendingEvents.clear()
      currentView = null
    }

    logger.log("going in background!")

    AnalyticsTracker.getInstance().dispatch()
  }

  override fun onDestroy(owner: LifecycleOwner) {
  }

  private fun runAppScripts() {
    executor.executeOnShowAppScripts()
  }

  /**
   * Sends a usage event when a current user is set and the tracker accepts the event.
   */
  private fun sendUsageEvent() {
    if (provider.currentUser != null) {
      AnalyticsTracker.getInstance().run {
        val usageEvent = UsageEvent()
        if (AnalyticsTracker.shouldTrack(usageEvent)) {
          track(usageEvent)
        }
      }
    }
  }
}

/*
 * Builds a new UploadScheduler each time get() is called. It reads the context, wall clock,
 * scheduler config and monotonic clock from their providers, then picks the scheduler class by the
 * device's API level. Providers are stored at construction and read again on every call, so each
 * call builds a fresh scheduler from whatever instances the providers return then.
 */
package o;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

public final class BackendFactory implements Injection.BindingFactory<UploadScheduler> {

  private final InstanceProvider<Context> contextProvider;
  private final InstanceProvider<WallClock> clockProvider;
  private final InstanceProvider<SchedulerConfig> configProvider;
  private final InstanceProvider<MonotonicClock> monotonicClockProvider;

  public BackendFactory(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<WallClock> clockProvider,
      InstanceProvider<SchedulerConfig> configProvider,
      InstanceProvider<MonotonicClock> monotonicClockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.configProvider = configProvider;
    this.monotonicClockProvider = monotonicClockProvider;
  }

  @Override
  public UploadScheduler get() {
    Context context = contextProvider.get();
    WallClock wallClock = clockProvider.get();
    SchedulerConfig config = configProvider.get();
    // All four providers are read even on the path that never uses the monotonic clock.
    MonotonicClock monotonicClock = monotonicClockProvider.get();
    // Picks the scheduler implementation by API level
    if (Build.VERSION.SDK_INT >= 21) {
      // On API 21 or higher, JobServiceScheduler is built from the context, wall clock and config.
      // For example, SDK_INT 26 takes this branch.
      return new JobServiceScheduler(context, wallClock, config);
    } else {
      // Below API 21 the monotonic clock is passed as well. For example, SDK_INT 19 takes this
      // branch.
      return new AlarmScheduler(context, wallClock, monotonicClock, config);
    }
  }
}

package o;

/**
 * Reacts to each dispatched Flags event by running FlagsUpdater.update, ignoring the event's
 * contents.
 */
public final class FlagsHandler implements FlagsDispatcher.Listener {
     @Override
     public final void read(Flags flags) {
          FlagsUpdater.update();
     }
}

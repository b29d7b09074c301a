/*
 * Holds a MessagingClientEvent in a final field; Builder has only a public event field starting at
 * null, and the static initializer builds one holder from an empty builder without keeping it.
 */
package o;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class EventHolder {
  private final MessagingClientEvent event;

  static {
    MessagingClientEvent event = new Builder().event;
    new EventHolder(event);
  }

  public static Builder builder() {
    return new Builder();
  }

  public EventHolder(MessagingClientEvent event) {
    this.event = event;
  }

  public final MessagingClientEvent getEvent() {
    return event;
  }

  public static final class Builder {
    public MessagingClientEvent event = null;

    Builder() {}
  }
}

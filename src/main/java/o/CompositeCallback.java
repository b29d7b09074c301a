/*
 * Combines six interfaces into one type and declares no members of its own.
 */
package o;

public interface CompositeCallback extends sendWaitForResourceTimingEvent.IconCompatParcelizer, DatadogEventListener.write, secureConnectStart.read, callEnd, connectEnd, getBodyLength {
}

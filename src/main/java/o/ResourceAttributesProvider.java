/*
 * Combined interface that declares nothing itself and merges ten parent interfaces into one type.
 */
package o;

public interface ResourceAttributesProvider extends ResourceTimingEventSender, CallFailedListener, ResponseHeadersStartListener, DatadogEventListener, SecureConnectStartListener, SecureConnectEndListener, TracesAnnotations, ConnectStartListener, CallStartListener, DatadogEventListener$Factory {
}

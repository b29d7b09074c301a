/*
 * Base class for a holder of a camera output use case and a listener registration. release runs
 * ThreadGuard.check first, then unbinds the use cases when a binder is set, clears the provider,
 * request and writer, and removes this controller's listener from the registry. It disables the
 * registry's source once no listeners remain. Subclasses supply the request via createRequest.
 */
package o;

import androidx.camera.core.VideoCapture;

public abstract class UseCaseController {
    public ListenerRegistry resultHolder;
    public ListenerRegistry.Listener readKey;
    public CameraRequest requestHolder;
    public OutputUseCase.Provider writeHolder;
    public OutputUseCase outputUseCase;
    public HelperUseCase.Options helperOptions;
    public ObservableValue<Integer> integerObserver;
    public ObservableValue<TlvState> tlvObserver;


    public abstract CameraRequest createRequest();

    public final void release()
    {
        ThreadGuard.check();

        if (itemReceiver != null) {
            itemReceiver.unbind(outputUseCase, sizes, cacheKey, videoCapture);
        }
        outputUseCase.setProvider((OutputUseCase.Provider)null);
        requestHolder = null;
        writeHolder = null;
        ListenerRegistry result = resultHolder;
        ListenerRegistry.Listener readKey1 = readKey;

        // Holding result.lock keeps the lookup, the removal and the emptiness check together; the
        // source is disabled whenever the map is empty, even if readKey was never present.
        synchronized (result.lock)
        {
            ListenerRegistry.Entry gestureRequest = result.listeners.get(readKey1);
            if (gestureRequest != null)
            {
                // The entry is disabled before it is removed, so anything still holding this entry
                // sees it as off.
                gestureRequest.enabled.set(false);
                result.listeners.remove(readKey1);
            }
            if (result.listeners.isEmpty()) {
                result.source.disable();
            }
            return;
        }
    }

    private UseCaseBinder itemReceiver;
    private AuxiliaryUseCase sizes;
    private HelperUseCase cacheKey;
    private VideoCapture videoCapture;
}

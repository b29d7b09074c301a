/*
 * Bundles a behavior processor of layer state events with two disposable resources.
 */
package o;

import io.reactivex.processors.BehaviorProcessor;

public class LayerRegistryState {

    public BehaviorProcessor<LayerStateEvent> processor;
    public DisposableResource firstDisposable;
    public DisposableResource secondDisposable;
}

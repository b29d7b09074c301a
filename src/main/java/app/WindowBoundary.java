/*
 * Splits an upstream stream into windows: each boundary item opens a new UnicastProcessor window
 * that is emitted downstream, and closingSelector turns that item into a source whose first item
 * or completion closes the window. Every upstream item goes to every open window. Signals from
 * upstream, the boundary and the closing sources are serialized through one queue and the wip
 * counter, and drain runs only for the caller that raised wip from zero. windowCount counts open
 * windows plus one for the main subscription, and reaching zero triggers disposal.
 */
package app;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.processors.UnicastProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowBoundary<T, B, V> extends UpstreamOperator<T, ItemStream<T>> {
    /**
     * Capacity hint passed to UnicastProcessor.create for each new window.
     */
    private int bufferSize;
    private Source<B> boundary;
    private Mapper<? super B, ? extends Source<V>> closingSelector;

    /**
     * Watches one window's closing source and asks the main subscriber to close that window.
     */
    static final class WindowCloseSubscriber<T, V> extends DisposableItemSubscriber<V> {
        private boolean done;
        private WindowMainSubscriber<T, ?, V> mainSubscriber;
        private UnicastProcessor<T> window;

        WindowCloseSubscriber(WindowMainSubscriber<T, ?, V> windowMainSubscriber, UnicastProcessor<T> unicastProcessor) {
            this.mainSubscriber = windowMainSubscriber;
            this.window = unicastProcessor;
        }

        @Override
        public void onNext(V v) {
            // The first closing item cancels the closing source and closes the window; the done
            // flag then ignores any later signals.
            cancel();
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            // A second error after termination goes to ErrorHooks because downstream may already
            // have terminated.
            if (this.done) {
                ErrorHooks.onError(e);
                return;
            }
            this.done = true;
            // An error from any closing source fails the whole operator, not just this window.
            this.mainSubscriber.boundaryError(e);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                WindowMainSubscriber<T, ?, V> windowMainSubscriber = this.mainSubscriber;
                // Removing itself first keeps resources holding only live closers; the queued
                // entry with a non-null window is a close request.
                windowMainSubscriber.resources.remove(this);
                windowMainSubscriber.queue.offer(new WindowOrValue(this.window, null));
                // Only the caller that moves wip from zero drains; otherwise the active drain
                // picks up the queued entry.
                if (windowMainSubscriber.wip.getAndIncrement() == 0) {
                    windowMainSubscriber.drain();
                }
            }
        }
    }

    static final class WindowBoundarySubscriber<T, B> extends DisposableItemSubscriber<B> {
        private WindowMainSubscriber<T, B, ?> mainSubscriber;

        WindowBoundarySubscriber(WindowMainSubscriber<T, B, ?> windowMainSubscriber) {
            this.mainSubscriber = windowMainSubscriber;
        }

        @Override
        public void onNext(B b) {
            WindowMainSubscriber<T, B, ?> windowMainSubscriber = this.mainSubscriber;
            // A null window with the boundary value is an open request, which drain turns into a
            // new window.
            windowMainSubscriber.queue.offer(new WindowOrValue(null, b));
            if (windowMainSubscriber.wip.getAndIncrement() == 0) {
                windowMainSubscriber.drain();
            }
        }

        @Override
        public void onError(Throwable e) {
            this.mainSubscriber.boundaryError(e);
        }

        @Override
        public void onComplete() {
            // Completion of the boundary source completes the whole operator.
            this.mainSubscriber.onComplete();
        }
    }

    static final class WindowMainSubscriber<T, B, V> extends QueueDrainItemSubscriber<T, Object, ItemStream<T>> implements ItemSubscription {
        /**
         * Holds the closing subscribers of the open windows so they can be disposed together.
         */
        final ReleasableSet resources;
        private int bufferSize;
        /**
         * Holds the boundary subscriber once installed, so cancel, boundaryError and drain can
         * dispose it.
         */
        private AtomicReference<Releasable> boundaryRef = new AtomicReference<>();
        private Source<B> boundary;
        private AtomicBoolean cancelled = new AtomicBoolean();
        private Mapper<? super B, ? extends Source<V>> closingSelector;
        private ItemSubscription upstream;
        /**
         * Open windows in opening order, touched only by the thread that holds wip, in the onNext
         * fast path or in drain.
         */
        private List<UnicastProcessor<T>> windows;
        /**
         * Counts open windows plus one for the main subscription.
         */
        private AtomicLong windowCount = new AtomicLong();

        WindowMainSubscriber(ItemSubscriber<? super ItemStream<T>> subscriber, Source<B> boundary, Mapper<? super B, ? extends Source<V>> closingSelector, int bufferSize) {
            super(subscriber, new MpscLinkedQueue());
            this.boundary = boundary;
            this.closingSelector = closingSelector;
            this.bufferSize = bufferSize;
            this.resources = new ReleasableSet();
            this.windows = new ArrayList();
            // Starting at 1 means the main subscription counts as one holder; each opened window
            // adds one, and cancel or termination removes the main one.
            this.windowCount.lazySet(1);
        }

        @Override
        public void onSubscribe(ItemSubscription subscription) {
            // Rejects a second upstream subscription.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream receives its subscription before the boundary is subscribed, so it
                // can request or cancel before any window opens.
                downstream.onSubscribe(this);
                if (!this.cancelled.get()) {
                    WindowBoundarySubscriber windowBoundarySubscriber = new WindowBoundarySubscriber(this);
                    AtomicReference<Releasable> atomicReference = this.boundaryRef;
                    boolean set = false;
                    // Installs the boundary subscriber only if the slot is still empty; if cancel
                    // has already stored a value there, the loop stops without subscribing.
                    while (true) {
                        if (atomicReference.compareAndSet(null, windowBoundarySubscriber)) {
                            set = true;
                            break;
                        }
                        if (atomicReference.get() != null) {
                            break;
                        }
                    }
                    if (set) {
                        // Upstream is requested without bound; backpressure applies only to
                        // emitting windows, checked against requested in drain.
                        subscription.request(Long.MAX_VALUE);
                        this.boundary.subscribe(windowBoundarySubscriber);
                    }
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // Fast path: when wip is zero and the CAS to 1 succeeds, the item goes directly to
                // the windows without queueing; otherwise it is queued as a notification.
                if (this.wip.get() != 0 || !this.wip.compareAndSet(0, 1)) {
                    this.queue.offer(NotificationLite.next(t));
                    // If another thread already holds wip, it will drain this queued item, so this
                    // caller returns.
                    if (this.wip.getAndIncrement() != 0) {
                        return;
                    }
                } else {
                    for (UnicastProcessor<T> window : this.windows) {
                        window.onNext(t);
                    }
                    // Releases the fast-path hold; a non-zero result means other signals arrived
                    // meanwhile, so this thread drains them.
                    if (this.wip.addAndGet(-1) == 0) {
                        return;
                    }
                }
                drain();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (this.done) {
                ErrorHooks.onError(e);
                return;
            }
            // The error is stored before done is set, so a drain that sees done can read it and
            // fail the open windows.
            this.error = e;
            this.done = true;
            if (this.wip.getAndIncrement() == 0) {
                drain();
            }
            // Drops the main subscription's count; resources are disposed here only when no
            // windows remain open.
            if (this.windowCount.decrementAndGet() == 0) {
                this.resources.dispose();
            }
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                if (this.wip.getAndIncrement() == 0) {
                    drain();
                }
                if (this.windowCount.decrementAndGet() == 0) {
                    this.resources.dispose();
                }
                this.downstream.onComplete();
            }
        }

        @Override
        public boolean accept(ItemSubscriber<? super ItemStream<T>> subscriber, Object obj) {
            return false;
        }

        /**
         * Cancels upstream, disposes every closer and the boundary, then fails downstream
         * directly, bypassing the queue.
         */
        void boundaryError(Throwable e) {
            this.upstream.cancel();
            this.resources.dispose();
            DisposableHelper.dispose(this.boundaryRef);
            this.downstream.onError(e);
        }

        @Override
        public void cancel() {
            // The CAS makes cancellation run only once, even if called repeatedly or concurrently.
            if (this.cancelled.compareAndSet(false, true)) {
                DisposableHelper.dispose(this.boundaryRef);
                // Upstream is cancelled only when no windows remain; with two open windows the
                // count drops from 3 to 2, so those windows keep receiving items until they close.
                if (this.windowCount.decrementAndGet() == 0) {
                    this.upstream.cancel();
                }
            }
        }

        /**
         * Drains queued signals while holding wip, using i as the count of signals this pass has
         * accounted for.
         */
        void drain() {
            boolean empty;
            DrainQueue<Object> queue = this.queue;
            ItemSubscriber<? super ItemStream<T>> subscriber = this.downstream;
            List<UnicastProcessor<T>> list = this.windows;
            int i = 1;
            while (true) {
                boolean isDone = this.done;
                Object item = queue.poll();
                if (item == null) {
                    empty = true;
                } else {
                    empty = false;
                }
                // Termination is handled only once the queue is empty, so every queued item
                // reaches the windows before they are completed or failed.
                if (isDone && empty) {
                    this.resources.dispose();
                    DisposableHelper.dispose(this.boundaryRef);
                    Throwable e = this.error;
                    if (e != null) {
                        for (UnicastProcessor<T> window : list) {
                            window.onError(e);
                        }
                    } else {
                        for (UnicastProcessor<T> window : list) {
                            window.onComplete();
                        }
                    }
                    list.clear();
                    return;
                } else if (empty) {
                    // Subtracts the accounted signals; for example, with i 1 and wip 3 the result
                    // is 2, so the loop runs again with i 2, and a later empty poll brings wip to
                    // 0 and returns.
                    int addAndGet = this.wip.addAndGet(-i);
                    i = addAndGet;
                    if (addAndGet == 0) {
                        return;
                    }
                } else {
                    if (item instanceof WindowOrValue) {
                        WindowOrValue windowOrValue = (WindowOrValue) item;
                        UnicastProcessor<T> unicastProcessor = windowOrValue.window;
                        // A null window marks an open request from the boundary.
                        if (unicastProcessor == null) {
                            // No new windows open after cancellation.
                            if (!this.cancelled.get()) {
                                UnicastProcessor<T> newWindow = UnicastProcessor.create(this.bufferSize);
                                long requestedCount = this.requested.get();
                                // A window is emitted only if downstream has requested at least
                                // one; with no outstanding request the operator is cancelled and
                                // fails with MissingBackpressureException.
                                if (requestedCount != 0) {
                                    list.add(newWindow);
                                    ((ItemSubscriber) subscriber).onNext(newWindow);
                                    // Long.MAX_VALUE means unbounded demand and is never
                                    // decremented.
                                    if (requestedCount != Long.MAX_VALUE) {
                                        this.requested.addAndGet(-1);
                                    }
                                    Source closingSource;
                                    try {
                                        // The window is already in the list and emitted before the
                                        // closing source is built; if the selector throws or
                                        // returns null, the operator is cancelled and downstream
                                        // is failed.
                                        closingSource = Checks.requireNonNull(this.closingSelector.apply((B) windowOrValue.value), "The publisher supplied is null");
                                    } catch (Throwable e) {
                                        cancel();
                                        subscriber.onError(e);
                                        continue;
                                    }
                                    WindowCloseSubscriber windowCloseSubscriber = new WindowCloseSubscriber(this, newWindow);
                                    // Once resources has been disposed, add returns false, so the
                                    // window gets no closer and windowCount is not raised.
                                    if (this.resources.add(windowCloseSubscriber)) {
                                        this.windowCount.getAndIncrement();
                                        closingSource.subscribe(windowCloseSubscriber);
                                    }
                                } else {
                                    cancel();
                                    subscriber.onError(new MissingBackpressureException("Could not deliver new window due to lack of requests"));
                                }
                            }
                        } else if (list.remove(unicastProcessor)) {
                            windowOrValue.window.onComplete();
                            // When the last holder goes, closers and the boundary are disposed and
                            // draining stops.
                            if (this.windowCount.decrementAndGet() == 0) {
                                this.resources.dispose();
                                DisposableHelper.dispose(this.boundaryRef);
                                return;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        // Any other entry is a queued upstream item, which is unwrapped and sent
                        // to each open window in opening order.
                        for (UnicastProcessor<T> window : list) {
                            window.onNext(NotificationLite.getValue(item));
                        }
                    }
                }
            }
        }

        @Override
        public void request(long n) {
            // Non-positive requests are rejected; valid ones are added to requested, which drain
            // decrements as windows are emitted.
            if (SubscriptionHelper.validate(n)) {
                app.RequestCounter.add(this.requested, n);
            }
        }
    }

    /**
     * Queue entry that carries either a window to close or a boundary value that opens a new
     * window.
     */
    static final class WindowOrValue<T, B> {
        final UnicastProcessor<T> window;
        final B value;

        WindowOrValue(UnicastProcessor<T> unicastProcessor, B b) {
            this.window = unicastProcessor;
            this.value = b;
        }
    }

    public WindowBoundary(ItemStream<T> stream, Source<B> boundary, Mapper<? super B, ? extends Source<V>> closingSelector, int bufferSize) {
        super(stream);
        this.boundary = boundary;
        this.closingSelector = closingSelector;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(ItemSubscriber<? super ItemStream<T>> subscriber) {
        // Downstream is wrapped in SerializedItemSubscriber because it can be signalled from
        // upstream, the boundary and the closing sources through paths outside the queue, such as
        // boundaryError and onError.
        this.source.subscribe(new WindowMainSubscriber(new SerializedItemSubscriber<>(subscriber), this.boundary, this.closingSelector, this.bufferSize));
    }
}

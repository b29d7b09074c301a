/*
 * Turns an ItemSource into a blocking Iterable. Each iterator() call creates a fresh
 * IterableSubscriber and SourceIterator, and the source is subscribed, through
 * MaterializingSource, only on that iterator's first fetch. The subscriber passes ItemNotification
 * objects into a one-slot queue, and SourceIterator takes them one at a time. A value that is
 * neither null nor an error is an item, a null value ends iteration, and an error value is stored
 * and rethrown. requested is set to 1 before each take so that the subscriber accepts one item per
 * fetch.
 */
package o;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SourceIterable<T> implements Iterable<T> {
    private ItemSource<T> source;

    public SourceIterable(ItemSource<T> source) {
        this.source = source;
    }

    @Override
    public final Iterator<T> iterator() {
        IterableSubscriber<T> subscriber = new IterableSubscriber<>();
        return new SourceIterator<>(this.source, subscriber);
    }

    static final class SourceIterator<T> implements Iterator<T> {
        private Throwable error;
        private T current;
        private boolean subscribed;
        private boolean hasMore = true;
        /**
         * False while current holds an item not yet returned by next(), so repeated hasNext()
         * calls do not consume items.
         */
        private boolean needsFetch = true;
        private final ItemSource<T> source;
        private final IterableSubscriber<T> subscriber;

        SourceIterator(ItemSource<T> source, IterableSubscriber<T> iterableSubscriber) {
            this.source = source;
            this.subscriber = iterableSubscriber;
        }

        @Override
        public final boolean hasNext() {
            // A stored error is rethrown on every later call, not only the first.
            Throwable th = this.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            } else if (!this.hasMore) {
                return false;
            } else {
                return !this.needsFetch || fetchNext();
            }
        }

        private final boolean fetchNext() {
            if (!this.subscribed) {
                this.subscribed = true;
                // Set before subscribing so that an item delivered during subscribe is accepted.
                this.subscriber.requested.set(1);
                new MaterializingSource<>(this.source).subscribe(this.subscriber);
            }
            ItemNotification<T> it;
            try {
                this.subscriber.requested.set(1);
                BlockingGuard.verifyNonBlocking();
                // Blocks the calling thread until the subscriber queues a notification.
                it = this.subscriber.queue.take();
            } catch (InterruptedException e) {
                // The subscription is disposed and the exception is kept, so later hasNext and
                // next calls throw it too.
                this.subscriber.dispose();
                this.error = e;
                throw ExceptionHelper.wrapOrThrow(e);
            }
            Object value = it.value;
            boolean z = true;
            if (value != null && !NotificationLite.isError(value)) {
                this.needsFetch = false;
                Object value2 = it.value;
                this.current = (value2 == null || NotificationLite.isError(value2)) ? null : (T) it.value;
                return true;
            }
            // Reached for a null or error value. Either way, no further notifications are read.
            this.hasMore = false;
            if (it.value != null) {
                z = false;
            }
            if (z) {
                return false;
            }
            Object value3 = it.value;
            this.error = NotificationLite.isError(value3) ? NotificationLite.getError(value3) : null;
            throw ExceptionHelper.wrapOrThrow(this.error);
        }

        @Override
        public final T next() {
            Throwable th = this.error;
            if (th != null) {
                throw ExceptionHelper.wrapOrThrow(th);
            } else if (hasNext()) {
                // Marks current as consumed so that the next hasNext() takes a new notification
                // from the queue.
                this.needsFetch = true;
                return this.current;
            } else {
                throw new NoSuchElementException("No more elements");
            }
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Read only iterator");
        }
    }

    static final class IterableSubscriber<T> extends BaseObserver {
        final BlockingQueue<ItemNotification<T>> queue = new ArrayBlockingQueue<>(1);
        final AtomicInteger requested = new AtomicInteger();

        @Override
        public final void onNext(Object obj) {
            ItemNotification<T> notification = (ItemNotification<T>) obj;
            // getAndSet(0) lets through at most one item per request. When requested was not 1,
            // item notifications are dropped, while null and error notifications still go to the
            // queue.
            if (this.requested.getAndSet(0) != 1) {
                Object value = notification.value;
                if (!(value == null || NotificationLite.isError(value))) {
                    return;
                }
            }
            // Keep only the latest notification; terminal ones replace what is queued
            while (!this.queue.offer(notification)) {
                // When the slot is full, the queued notification is removed. If it was terminal
                // (null or error value), it is offered again instead of the new one, so a queued
                // end or error is never replaced by an item. Example: an item queued and a
                // completion arriving leaves only the completion.
                ItemNotification<T> polled = this.queue.poll();
                if (polled != null) {
                    Object value2 = polled.value;
                    if (value2 == null || NotificationLite.isError(value2)) {
                        notification = polled;
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // Errors reaching onError go to ErrorReporter and are not queued, so the iterator
            // never sees them.
            ErrorReporter.report(th);
        }

        @Override
        public final void onComplete() {
        }
    }
}

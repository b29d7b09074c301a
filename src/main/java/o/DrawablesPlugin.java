/*
 * Loads images for rendered text asynchronously. configure registers a reader that turns image
 * nodes into DrawableInfo objects, and configureProps hands the read context a Scheduler. The
 * Scheduler builds a request through the Factory, runs it through the Renderer, and keeps the
 * returned handle in pending until the load completes or the state is unscheduled. Callbacks
 * install the loaded drawable into its DrawableState. When the text changes, afterSetText attaches
 * each state to the TextView so drawable changes reach the view.
 */
package o;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.TextView;

import com.prirero.holcim19.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DrawablesPlugin extends TextPlugin {
    private final Scheduler scheduler;

    static final class Scheduler extends DrawableCache {
        private final Factory factory;
        /**
         * Holds the handle of each in-flight load, keyed by its state. A callback treats a
         * successful remove as "still wanted", and unschedule removes the entry to cancel.
         */
        final Map<DrawableState, RequestHandle> pending = new HashMap<>(2);
        private final Renderer renderer;

        final class DrawableCallback implements DrawableCallbackListener {
            /**
             * Shared with schedule. It is set by whichever side sees completion first: the
             * callback, or schedule after render returns.
             */
            private final AtomicBoolean done;
            private final DrawableState state;

            DrawableCallback(DrawableState drawableState, AtomicBoolean atomicBoolean) {
                this.state = drawableState;
                this.done = atomicBoolean;
            }

            @Override
            public final void onResourceReady(Drawable drawable) {
                // Applies the result if the state was still pending (normal asynchronous
                // completion), or if done is unset (the load finished inside render, before
                // schedule stored the handle). For example, in a synchronous load pending has no
                // entry and done is false, so the drawable is applied and done becomes true.
                // schedule then skips storing the handle.
                if (Scheduler.this.pending.remove(this.state) != null || !this.done.get()) {
                    this.done.set(true);
                    // A state with no callback has no attached view, so the drawable is dropped.
                    if (this.state.getCallback() != null) {
                        io.noties.markwon.image.DrawableUtils.applyIntrinsicBoundsIfEmpty(drawable);
                        DrawableState drawableState = this.state;
                        // Forces the new drawable's bounds to be measured again.
                        drawableState.measured = false;
                        Drawable previous = drawableState.drawable;
                        if (previous != null) {
                            // Detaches the old drawable so it can no longer invalidate the view.
                            previous.setCallback(null);
                        }
                        drawableState.drawable = drawable;
                        drawableState.onDrawableChanged();
                    }
                }
            }

            @Override
            public final void onLoadStarted(Drawable drawable) {
                // Shows the loading drawable without touching pending, so the later success or
                // failure still finds its entry.
                if (drawable != null && this.state.getCallback() != null) {
                    io.noties.markwon.image.DrawableUtils.applyIntrinsicBoundsIfEmpty(drawable);
                    DrawableState drawableState = this.state;
                    drawableState.measured = false;
                    Drawable previous = drawableState.drawable;
                    if (previous != null) {
                        previous.setCallback(null);
                    }
                    drawableState.drawable = drawable;
                    drawableState.onDrawableChanged();
                }
            }

            @Override
            public final void onLoadFailed(Drawable drawable) {
                // A failure drawable is applied only while the state is still pending and a
                // drawable was supplied.
                if (Scheduler.this.pending.remove(this.state) != null && drawable != null
                        && this.state.getCallback() != null) {
                    io.noties.markwon.image.DrawableUtils.applyIntrinsicBoundsIfEmpty(drawable);
                    DrawableState drawableState = this.state;
                    drawableState.measured = false;
                    Drawable previous = drawableState.drawable;
                    if (previous != null) {
                        previous.setCallback(null);
                    }
                    drawableState.drawable = drawable;
                    drawableState.onDrawableChanged();
                }
            }
        }

        @Override
        public final Drawable getPlaceholder() {
            return null;
        }

        Scheduler(Factory factory, Renderer renderer) {
            this.factory = factory;
            this.renderer = renderer;
        }

        @Override
        public final void schedule(DrawableState drawableState) {
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            DrawableCallback drawableCallback = new DrawableCallback(drawableState, atomicBoolean);
            ImageRequest.Builder builderFor = ImageRequest.builderFor(this.factory.createPrinter(drawableState));
            builderFor.successListener = drawableCallback;
            builderFor.errorListener = null;
            // The request carries no placeholder or fallback of its own; the state only gets
            // drawables through the callback.
            builderFor.placeholder = null;
            builderFor.fallback = null;
            RequestHandle render = this.renderer.render(builderFor.build());
            // Keep the handle only if the load did not already complete during render.
            if (!atomicBoolean.get()) {
                atomicBoolean.set(true);
                this.pending.put(drawableState, render);
            }
        }

        @Override
        public final void unschedule(DrawableState drawableState) {
            // Removing the entry also turns any later success or failure for this state into a
            // no-op, because done is already true once the handle was stored.
            RequestHandle requestHandle = this.pending.remove(drawableState);
            if (requestHandle != null) {
                this.factory.release(requestHandle);
            }
        }
    }

    public interface Factory {
        ImageRequest createPrinter(DrawableState drawableState);

        void release(RequestHandle requestHandle);
    }

    public DrawablesPlugin(Factory factory, Renderer renderer) {
        this.scheduler = new Scheduler(factory, renderer);
    }

    @Override
    public final void configure(RenderConfig.Registry registry) {
        // Image nodes are read into DrawableInfo objects whose states later go through this
        // plugin's scheduler.
        registry.register(ImageNode.class, new NetworkInfoFileReader());
    }

    @Override
    public final void configureProps(ReadContext.Builder builder) {
        builder.scheduler = this.scheduler;
    }

    @Override
    public final void beforeSetText(TextView textView, Spanned spanned) {
        // Clears the drawable setup of the previous text before new text is set.
        DrawableHelper.clear(textView);
    }

    @Override
    public final void afterSetText(TextView textView) {
        Integer num = (Integer) textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode);
        int hashCode = textView.getText().hashCode();
        // Skips setup when the same text is set again. For example, setting identical text twice
        // gives the same hash, so the second call does nothing. A null tag means this is the first
        // call for this view.
        if (num == null || num.intValue() != hashCode) {
            textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, Integer.valueOf(hashCode));
            DrawableInfo[] drawableInfos = DrawableHelper.getDrawableInfos(textView);
            if (drawableInfos != null && drawableInfos.length > 0) {
                // The tag marks that the attach listener is present, so it is added at most once
                // per view.
                if (textView.getTag(R.id.markwon_drawables_scheduler) == null) {
                    AttachListener attachListener = new AttachListener(textView);
                    textView.addOnAttachStateChangeListener(attachListener);
                    textView.setTag(R.id.markwon_drawables_scheduler, attachListener);
                }
                // One listener is shared by every drawable in this text.
                DrawableHelper.Listener listener = new DrawableHelper.Listener(textView);
                for (DrawableInfo drawableInfo : drawableInfos) {
                    DrawableState drawableState = drawableInfo.state;
                    drawableState.attachCallback(new DrawableHelper.Callback(textView, listener, drawableState.getBounds()));
                }
            }
        }
    }
}

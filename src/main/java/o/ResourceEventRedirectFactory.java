/*
 * Builds a new Redirects.ResourceEventRedirect on each get call, taking its executor, swipe
 * dimensions, swipe event, selection event and scroll position from the five providers given at
 * construction. The providers themselves are held rather than their values, so each get queries
 * them again; whether that yields fresh or shared instances depends on the providers.
 */
package o;

import java.util.concurrent.Executor;

public final class ResourceEventRedirectFactory implements Factories.Factory<Redirects.ResourceEventRedirect> {
   private final Provider<Executor> executorProvider;
   private final Provider<SwipeDimensions> swipeDimensionsProvider;
   private final Provider<SwipeEvent> swipeEventProvider;
   private final Provider<SelectionEvent> selectionEventProvider;
   private final Provider<ScrollPosition> scrollPositionProvider;

   public ResourceEventRedirectFactory(
      Provider<Executor> executorProvider,
      Provider<SwipeDimensions> swipeDimensionsProvider,
      Provider<SwipeEvent> swipeEventProvider,
      Provider<SelectionEvent> selectionEventProvider,
      Provider<ScrollPosition> scrollPositionProvider
   ) {
      this.executorProvider = executorProvider;
      this.swipeDimensionsProvider = swipeDimensionsProvider;
      this.swipeEventProvider = swipeEventProvider;
      this.selectionEventProvider = selectionEventProvider;
      this.scrollPositionProvider = scrollPositionProvider;
   }

   @Override
   public final Object get() {
      // The arguments follow the same order as the constructor's parameters.
      return new Redirects.ResourceEventRedirect(
         this.executorProvider.get(),
         this.swipeDimensionsProvider.get(),
         this.swipeEventProvider.get(),
         this.selectionEventProvider.get(),
         this.scrollPositionProvider.get()
      );
   }
}

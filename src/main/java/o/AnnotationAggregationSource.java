/*
 * Extends AnnotationBase with one getter returning an AnnotationAggregationStrategy.
 */
package o;

import com.pspdfkit.configuration.annotations.AnnotationAggregationStrategy;

public interface AnnotationAggregationSource extends AnnotationBase {
   AnnotationAggregationStrategy getAnnotationAggregationStrategy();
}

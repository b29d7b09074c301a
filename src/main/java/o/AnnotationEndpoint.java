/*
 * Builds a processing endpoint for annotation handling over the given page ranges, or copies the
 * settings of an existing endpoint.
 */
package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class AnnotationEndpoint extends ProcessingEndpoint
{
    public AnnotationEndpoint(final boolean print, final List<Range> range) {
        // True selects PRINT mode; false selects DELETE.
        super(print ? PdfProcessorTask.AnnotationProcessingMode.PRINT : PdfProcessorTask.AnnotationProcessingMode.DELETE, range);
    }
    
    public AnnotationEndpoint(final ProcessingEndpoint processingEndpoint) {
        super(processingEndpoint);
    }
}

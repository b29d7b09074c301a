/*
 * Declares the contract for reading, adding, removing and reordering PDF annotations by page.
 * Operations come as a blocking call and an RxJava counterpart that returns an Observable, Single,
 * AbstractMaybe or Completable. Callers register OnAnnotationUpdatedListener instances to hear
 * about creation, removal, updates and z-order changes. A constant field forces the AnnotationType
 * enum to load when the interface is initialized.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.AnnotationZIndexMove;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.Completable;

public interface AnnotationProvider
{
    /**
     * Interface fields are implicitly public static final, so this runs once when the interface is
     * initialized and always holds true.
     */
    boolean annotationTypesLoaded = loadAnnotationTypes();

    static boolean loadAnnotationTypes() {
        // The EnumSet result is discarded; building it makes the AnnotationType enum class
        // initialize.
        EnumSet.allOf(AnnotationType.class);
        return true;
    }
    
    void addAnnotationToPage(final PdfAnnotation annotation);
    
    Completable addAnnotationToPageAsync(final PdfAnnotation annotation);
    
    void addOnAnnotationUpdatedListener(final OnAnnotationUpdatedListener listener);
    
    List<PdfAnnotation> getAllAnnotationsOfType(final EnumSet<AnnotationType> types);
    
    Observable<PdfAnnotation> getAllAnnotationsOfTypeAsync(final EnumSet<AnnotationType> types);
    
    Observable<PdfAnnotation> getAllAnnotationsOfTypeAsync(final EnumSet<AnnotationType> types, final int startPageIndex, final int pageCount);
    
    AbstractMaybe<PdfAnnotation> getAnnotationAsync(final int pageIndex, final int objectNumber);
    
    List<PdfAnnotation> getAnnotations(final int pageIndex);
    
    List<PdfAnnotation> getAnnotations(final Collection<Integer> pageIndexes);
    
    Observable<List<PdfAnnotation>> getAnnotationsAsync(final int pageIndex);
    
    Observable<List<PdfAnnotation>> getAnnotationsAsync(final Collection<Integer> pageIndexes);
    
    int getZIndex(final PdfAnnotation annotation);
    
    Single<Integer> getZIndexAsync(final PdfAnnotation annotation);
    
    boolean hasUnsavedChanges();
    
    /**
     * The z-index can be set either to an absolute target index or by an AnnotationZIndexMove
     * step, as in the overload below.
     */
    Completable moveAnnotationAsync(final PdfAnnotation annotation, final int targetZIndex);
    
    Completable moveAnnotationAsync(final PdfAnnotation annotation, final AnnotationZIndexMove move);
    
    void removeAnnotationFromPage(final PdfAnnotation annotation);
    
    Completable removeAnnotationFromPageAsync(final PdfAnnotation annotation);
    
    void removeOnAnnotationUpdatedListener(final OnAnnotationUpdatedListener listener);
    
    public interface OnAnnotationUpdatedListener
    {
        void onAnnotationCreated(final PdfAnnotation annotation);
        
        void onAnnotationRemoved(final PdfAnnotation annotation);
        
        void onAnnotationUpdated(final PdfAnnotation annotation);
        
        /**
         * Receives the page index with the order before and after the change.
         */
        void onAnnotationZOrderChanged(final int pageIndex, final List<PdfAnnotation> oldOrder, final List<PdfAnnotation> newOrder);
    }
}

/*
 * Holds the targets of a PDF hide action and a flag for whether to hide them, and resolves those
 * targets into annotations as an Observable. A list stored through setCachedAnnotations
 * short-circuits resolution. Otherwise, named targets are matched against form fields, and unnamed
 * targets are looked up by numeric id. The public static resolver rethrows any exception from the
 * private one without wrapping it.
 */
package pdf;

import android.text.TextUtils;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.v1;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class HideAction extends PdfAction {
    /**
     * Compared in equals and hashCode together with targets.
     */
    public final boolean shouldHide;

    public final List<v1> targets;

    /**
     * Assigned only through setCachedAnnotations; once non-null, resolution returns it unchanged
     * and skips every lookup.
     */
    private List<Annotation> cachedAnnotations;

    public HideAction(List<v1> targets, boolean shouldHide, List<PdfAction> nextActions) {
        super(nextActions);
        this.shouldHide = shouldHide;
        this.targets = targets;
    }

    @Override
    public ActionType getType() {
        return ActionType.HIDE;
    }

    private Observable<List<Annotation>> resolveAnnotations(ResolvingResources resolvingResources) throws Exception {
        List<Annotation> cachedAnnotationsCopy;

        // Reads the cache under the instance lock, and later steps use only the local copy, so the
        // null check and the returned value refer to the same list.
        synchronized (this) {
            cachedAnnotationsCopy = cachedAnnotations;
        }

        if (cachedAnnotationsCopy != null) {
            return Observable.just(cachedAnnotationsCopy);
        }

        // A set, so an annotation reached by several targets appears only once in the result.
        final HashSet annotations = new HashSet<>(targets.size());
        // When this is false, named targets contribute nothing; only unnamed ones are resolved.
        final boolean formsSupported = uf.j().i();
        final HashSet<Integer> formTargets = new HashSet<>(targets.size());

        for (v1 target : targets) {
            String annotationOrFormFieldName = target.a();
            // isEmpty is true for both null and "", so either kind of name sends the target to the
            // numeric lookup.
            if (TextUtils.isEmpty(annotationOrFormFieldName)) {
                formTargets.add(target.c());
            } else {
                if (formsSupported) {
                    // The full form element list is fetched again for each named target.
                    final List<FormFieldBase> matchingFields = resolvingResources.getFormProvider().getFormElements();
                    // Match the target name case-insensitively against each of the form field's names.
                    for (FormFieldBase field : matchingFields) {
                        if (field.getFormField().fullyQualifiedName.equalsIgnoreCase(annotationOrFormFieldName) ||
                                field.getFormField().name.equalsIgnoreCase(annotationOrFormFieldName) ||
                                field.getPartialName().equalsIgnoreCase(annotationOrFormFieldName)||
                                field.getAlternateName().equalsIgnoreCase(annotationOrFormFieldName)) {
                            // For example, a target named "Total" matches a field whose partial
                            // name is "total", and that field's annotation is added.
                            annotations.add(field.annotation);
                        }
                    }
                }
            }
        }

        // Skipped when every target had a name, so the annotation provider is only queried when
        // needed.
        if (!formTargets.isEmpty()) {
            // Targets without a name are looked up by their numeric id.
            annotations.addAll(resolvingResources.getAnnotationProvider().getAnnotations(formTargets));
        }

        // Copies the set into a new list, whose order follows HashSet iteration and is
        // unspecified.
        return Observable.just(new ArrayList<>(annotations));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof HideAction)) return false;

        HideAction that = (HideAction) o;
        // The cached annotations play no part in equality.
        return (shouldHide == that.shouldHide) && Objects.equals(targets, that.targets);

    }

    @Override
    public int hashCode() {
        return Objects.hash(shouldHide, targets);
    }

    @Override
    public String toString() {
        return "HideAction{" +
                "shouldHide=" + shouldHide +
                ", targets=" + targets +
                '}';
    }

    /**
     * The given list becomes the result of later resolution calls; passing null makes them resolve
     * from the targets again.
     */
    public static void setCachedAnnotations(HideAction action, List list) {
        action.cachedAnnotations = list;
    }

    /**
     * Any throwable from the private resolver, checked or not, propagates unchanged through
     * sneakyThrow.
     */
    public static Observable<List<Annotation>> resolveAnnotations(HideAction action, ResolvingResources resolvingResources) {
        try {
            return action.resolveAnnotations(resolvingResources);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

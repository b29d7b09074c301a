/*
 * Interface for looking up typed tool configurations by annotation type, by tool, or by tool with
 * variant. It also answers whether a property or z-index editing is supported, again keyed by
 * annotation type or by tool and variant.
 */
package o;

import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationConfigurationProvider {
    <T extends AnnotationToolConfiguration> T get(com.pspdfkit.annotations.AnnotationType annotationType, Class<T> configurationClass);

    <T extends AnnotationToolConfiguration> T get(AnnotationTool annotationTool, AnnotationToolVariant toolVariant, Class<T> configurationClass);

    <T extends AnnotationToolConfiguration> T get(AnnotationTool annotationTool, Class<T> configurationClass);

    /**
     * The annotation-type overload and the tool-variant overload below ask the same property
     * question under different keys.
     */
    boolean isAnnotationPropertySupported(com.pspdfkit.annotations.AnnotationType annotationType, AnnotationProperty property);

    boolean isAnnotationPropertySupported(AnnotationTool annotationTool, AnnotationToolVariant toolVariant, AnnotationProperty property);

    boolean isZIndexEditingSupported(com.pspdfkit.annotations.AnnotationType annotationType);
}

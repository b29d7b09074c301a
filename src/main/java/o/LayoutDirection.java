package o;

/**
 * Has one abstract method, so implementations can be written as lambdas.
 */
public interface LayoutDirection {
    SpannableExtensions_androidKt$setFontAttributes$1 getViewModelStore();
}

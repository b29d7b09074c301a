/*
 * Shared RenderValues subclass that adds nothing of its own; the private constructor leaves
 * INSTANCE as the one instance.
 */
package com.prirero.android.utils;

public class DoNotRenderValues extends RenderValues {
    public static DoNotRenderValues INSTANCE = new DoNotRenderValues();

    private DoNotRenderValues() {
    }
}

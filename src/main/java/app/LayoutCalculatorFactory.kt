/*
 * Supplies a new DefaultLayoutCalculator on each get call, and Holder pairs a LayoutTarget with
 * its bounds Rect next to a shared factory INSTANCE.
 */
package app

import android.graphics.Rect

public class LayoutCalculatorFactory : Suppliers.Supplier<LayoutCalculator> {

    public override fun get(): LayoutCalculator = DefaultLayoutCalculator()

    public class Holder constructor(@JvmField public val target: LayoutTarget, @JvmField public val bounds: Rect) {

        public companion object {

            @JvmField
            public val INSTANCE: LayoutCalculatorFactory = LayoutCalculatorFactory()
        }
    }
}

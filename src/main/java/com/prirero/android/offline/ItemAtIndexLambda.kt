package com.prirero.android.offline

// Content type of the item at an index; every item shares the same (null) type
class ItemAtIndexLambda(private val items: List<out Any>) : Function1<Int, Any?> {
    override fun invoke(param: Int): Any? {
        // An out-of-range index still throws before null is returned.
        items[param];
        return null
    }
}

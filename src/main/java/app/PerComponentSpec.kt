/*
 * Adapts per-component FloatSpecs into a vector spec. Each vector method loops over the component
 * indices, asks the ComponentSpecs for index i's FloatSpec and writes that scalar result into slot
 * i. valueAt, endVelocity and velocityAt each write into their own lazily created vector, which is
 * reused on every call. A vector returned earlier is therefore overwritten by the next call to the
 * same method. durationOf returns the largest per-component duration.
 */
package app

// Applies one float spec per vector component and assembles the results into reused vectors.
class PerComponentSpec<V : FloatVector>(private val factory: ComponentSpecs) : VectorSpec<V> {

    /**
     * Uses the same FloatSpec for every component index.
     */
    constructor(factory: FloatSpec) : this(object : ComponentSpecs {
        override fun get(index: Int): FloatSpec {
            return factory
        }
    })

    /**
     * Created on first use through newInstance, from initialConstraints here and from
     * initialDisplacement for the other two fields.
     */
    private var firstReturnData: V? = null
    private var secondReturnData: V? = null
    private var thirdReturnData: V? = null

    /**
     * Always reports a bounded spec.
     */
    override fun isUnbounded(): Boolean {
        return false
    }

    override fun valueAt(
        value: Long,
        initialConstraints: V,
        initialVelocity: V,
        initialDisplacement: V,
    ): V {
        if (null == firstReturnData) {
            firstReturnData = initialConstraints.newInstance() as V
        }

        // The loop is bounded by the cached vector's size, so every input vector needs at least
        // that many components.
        for (i in 0 until firstReturnData!!.size()) {
            firstReturnData!!.set(
                index = i,
                value = factory.get(index = i).valueAt(
                    value,
                    initialConstraints.get(i),
                    initialVelocity.get(i),
                    initialDisplacement.get(i)
                )
            )
        }

        return firstReturnData!!
    }

    override fun endVelocity(
        initialConstraints: V,
        initialVelocity: V,
        initialDisplacement: V,
    ): V {
        if (null == secondReturnData) {
            secondReturnData = initialDisplacement.newInstance() as V
        }

        for (i in 0 until secondReturnData!!.size()) {
            secondReturnData!!.set(
                index = i,
                value = factory.get(index = i).endVelocity(
                    initialConstraints.get(i),
                    initialVelocity.get(i),
                    initialDisplacement.get(i)
                )
            )
        }

        return secondReturnData!!
    }

    override fun velocityAt(
        value: Long,
        initialConstraints: V,
        initialVelocity: V,
        initialDisplacement: V,
    ): V {
        if (null == thirdReturnData) {
            thirdReturnData = initialDisplacement.newInstance() as V
        }

        for (i in 0 until thirdReturnData!!.size()) {
            thirdReturnData!!.set(
                index = i,
                value = factory.get(index = i).velocityAt(
                    value,
                    initialConstraints.get(i),
                    initialVelocity.get(i),
                    initialDisplacement.get(i)
                )
            )
        }

        return thirdReturnData!!
    }

    override fun durationOf(
        initialConstraints: V,
        initialVelocity: V,
        initialDisplacement: V,
    ): Long {
        // Starts at zero, so a vector with no components yields 0. Components lasting 120 and 300
        // yield 300.
        var maxLength = 0L
        for (i in 0 until initialConstraints.size()) {
            maxLength = Math.max(
                maxLength, factory.get(i).durationOf(
                    initialConstraints.get(i),
                    initialVelocity.get(i),
                    initialDisplacement.get(i)
                )
            )
        }

        return maxLength
    }
}

/*
 * Holds mutable scale, translation, rotation, camera-distance and origin values, starting at unit
 * scale and zero offsets; copyFrom replaces them all from a TransformSource.
 */
package ui

class TransformProperties {
    var rotationY = 0.0f
    /**
     * Declared without an initializer, so the init block below must assign it from
     * OriginDefaults.initial().
     */
    var transformOrigin: Long
    var translationY = 0.0f
    var scaleX = 1.0f
    var rotationZ = 0.0f
    var translationX = 0.0f
    var scaleY = 1.0f
    var cameraDistance = 8.0f
    var rotationX = 0.0f

    init {
        this.transformOrigin = OriginDefaults.initial()
    }

    /**
     * Reads each getter of source once and overwrites all nine fields, so no previous value
     * survives.
     */
    fun copyFrom(source: TransformSource) {
        this.scaleX = source.scaleX()
        this.scaleY = source.scaleY()
        this.translationX = source.translationX()
        this.translationY = source.translationY()
        this.rotationX = source.rotationX()
        this.rotationY = source.rotationY()
        this.rotationZ = source.rotationZ()
        this.cameraDistance = source.cameraDistance()
        this.transformOrigin = source.transformOrigin()
    }

    // Attribute resource ids.
    object StyleableAttrs {
        @JvmField
        val ATTRS = intArrayOf(2130969948, 2130969949)
    }
}

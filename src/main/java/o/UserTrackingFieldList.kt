/*
 * Form field wrapper whose options list is cast, unchecked, to a list of FormOption.
 */
package o

import com.pspdfkit.internal.jni.NativeFormField

class UserTrackingFieldList internal constructor(i: Int, field: NativeFormField) : FormFieldBase(i, field) {
    @Suppress("UNCHECKED_CAST")
    override fun options(): List<FormOption> {
        return super.options() as List<FormOption>
    }
}

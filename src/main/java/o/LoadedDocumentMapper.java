/*
 * Function that casts its argument to ob and returns it.
 */
package o;

import com.pspdfkit.internal.ob;

public final class LoadedDocumentMapper implements Function
{
    @Override
    public final Object apply(Object value) {
        return (ob) value;
    }
}

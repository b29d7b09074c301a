/*
 * decrement checks only its last argument: a non-null value throws UnsupportedOperationException
 * naming the function, while null returns without doing anything.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final /* synthetic */ class DefaultArgsSupport {
    public static /* synthetic */ void decrement(ViewPool viewPool, long j, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrement");
        }
    }
}

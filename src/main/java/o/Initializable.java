/*
 * Declares a single setup step that receives an Android context.
 */
package o;

import android.content.Context;

public interface Initializable {

    void initialize(Context context);
}

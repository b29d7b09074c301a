/*
 * Calls markConsumed on the wrapped loader when run.
 */
package loader

import com.prirero.android.models.ds.SourceLoader

class SourceConsumer(private val loader: SourceLoader){
    fun run(){
        loader.markConsumed()
    }
}

/*
 * Callback interface that receives a single integer index through onIndex.
 */
package o

interface ButtonIndexCallback {
    fun onIndex(index: Int)
}

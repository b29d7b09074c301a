package o

import android.graphics.Bitmap

class PooledBitmapProvider : FrameDecoder.BitmapProvider {
    private lateinit var bitmapStore: BitmapStore
    private var arrayStore: ArrayStore? = null

    private constructor()

    constructor(bitmapStore: BitmapStore, arrayStore: ArrayStore?) {
        this.bitmapStore = bitmapStore
        this.arrayStore = arrayStore
    }

    override fun obtainBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return bitmapStore.obtain(width, height, config)
    }

    override fun obtainByteArray(size: Int): ByteArray {
        val store = arrayStore ?: return ByteArray(size)
        return store.obtain(size, ByteArray::class.java)
    }

    override fun obtainIntArray(size: Int): IntArray {
        val store = arrayStore ?: return IntArray(size)
        return store.obtain(size, IntArray::class.java)
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        bitmapStore.recycle(bitmap)
    }

    override fun releaseByteArray(bytes: ByteArray) {
        val store = arrayStore ?: return
        store.recycle(bytes)
    }

    override fun releaseIntArray(array: IntArray) {
        val store = arrayStore ?: return
        store.recycle(array)
    }
}

/*
 * Connects String models to Glide's loading pipeline. The Factory builds a loader around the
 * OkHttpClient it was given, and each load pairs a key made from the string with an OkHttpFetcher
 * for that same string.
 */
package app

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.OkHttpClient

public class OkHttpStringLoader constructor(private val client: OkHttpClient) : ModelLoader<String, InputStream> {

    public class Factory constructor(private val client: OkHttpClient) : ModelLoaderFactory<String, InputStream> {
        public override fun build(registry: MultiModelLoaderFactory): ModelLoader<String, InputStream> = OkHttpStringLoader(client)

        public override fun teardown() {}
    }

    /**
     * Only the string goes into the ObjectKey; width, height and options are not used here.
     */
    public override fun buildLoadData(s: String, width: Int, height: Int, multipleEventsCutter: Options): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(
            ObjectKey(s),
            OkHttpFetcher(client, s),
        )
    }

    /**
     * Accepts every string, so Glide offers this loader any String model.
     */
    public override fun handles(s: String): Boolean {
        return true
    }
}

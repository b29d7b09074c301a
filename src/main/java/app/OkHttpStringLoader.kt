package app

import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.model.ModelLoader as DataLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as DataLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import com.bumptech.glide.signature.ObjectKey as StringKey
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Loads any String model over the given OkHttp client as an InputStream.
 */
public class OkHttpStringLoader constructor(private val client: OkHttpClient) : DataLoader<String, InputStream> {

    public class Factory constructor(private val client: OkHttpClient) : DataLoaderFactory<String, InputStream> {
        /**
         * Each loader built shares the factory's client.
         */
        public override fun build(registry: LoaderRegistry): DataLoader<String, InputStream> = OkHttpStringLoader(client)

        public override fun teardown() {}
    }

    public override fun buildLoadData(s: String, width: Int, height: Int, multipleEventsCutter: LoadOptions): DataLoader.LoadData<InputStream> {
        return DataLoader.LoadData(
            StringKey(s),
            OkHttpFetcher(client, s),
        )
    }

    public override fun handles(s: String): Boolean {
        // Claims every string, with no check that it is a URL.
        return true
    }
}

package app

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
    }

    public override fun buildLoadRequest(s: String, width: Int, height: Int, multipleEventsCutter: LoadOptions): DataLoader.LoadRequest<InputStream> {
        return DataLoader.LoadRequest(
            StringKey(s),
            OkHttpFetcher(client, s),
        )
    }

    public override fun handles(s: String): Boolean {
        // Claims every string, with no check that it is a URL.
        return true
    }
}

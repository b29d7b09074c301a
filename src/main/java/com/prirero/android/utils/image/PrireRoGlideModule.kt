package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import o.AppGlideBuilder
import o.FixedRequestOptionsFactory
import o.GlideModuleBase
import o.LoadStateFooter
import o.NetworkClients
import o.StreamLoaders
import java.io.InputStream

class PrireRoGlideModule : GlideModuleBase() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        registry.RemoteActionCompatParcelizer(
            String::class.java,
            InputStream::class.java,
            StreamLoaders.StringStreamLoaderFactory(NetworkClients.createDefaultClient())
        )
    }

    override fun applyOptions(context: Context, builder: AppGlideBuilder) {
        builder.defaultRequestOptionsFactory = FixedRequestOptionsFactory(
            LoadStateFooter()
                .write(DecodeFormat.PREFER_ARGB_8888) as LoadStateFooter
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

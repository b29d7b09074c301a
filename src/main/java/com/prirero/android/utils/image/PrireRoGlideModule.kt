package com.prirero.android.utils.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import app.OkHttpStringLoader
import o.NetworkClients
import java.io.InputStream

class PrireRoGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)

        registry.prepend(
            String::class.java,
            InputStream::class.java,
            OkHttpStringLoader.Factory(NetworkClients.createDefaultClient())
        )
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(
            RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
        )
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}

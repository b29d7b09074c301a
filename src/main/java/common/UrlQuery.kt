package common

import okhttp3.HttpUrl.Companion.toHttpUrl

/** This address with [params] added to its query string (encoded). */
fun String.withQuery(params: Map<String, String>): String =
    toHttpUrl().newBuilder().apply {
        params.forEach { (name, value) -> addQueryParameter(name, value) }
    }.build().toString()

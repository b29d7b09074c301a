package com.prirero.android.homefeed

import common.IconResolver
import common.NetworkHelper
import common.ScriptReference

/**
 * Builds the url for the reference's path
 */
internal class WriteAPostUrlLambda(
    private val reference: ScriptReference
) : () -> String {

    override fun invoke(): String =
        IconResolver.resolveUrl(reference.path, NetworkHelper.instance(), false)
}

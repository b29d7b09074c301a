/*
 * An empty BlockContent used as the content type of default blocks.
 */
package com.prirero.android.models.block

class DefaultBlockContent : BlockContent()

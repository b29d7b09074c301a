package com.prirero.android.models

/**
 * The document of one row of the spot-man menu, read with [SpotManRowNavDocDeserializer]. It is a
 * row nav doc (navdoc.RowNavDoc, which supplies its members); it is declared plain here until that
 * class builds, so that the shared object mapper can name it.
 */
open class SpotManRowNavDoc : java.io.Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}

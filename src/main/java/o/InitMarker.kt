package o

interface InitMarker {
    companion object {
        val begin: Boolean = initialize()

        // Touching the holder runs its class initialization.
        private fun initialize(): Boolean {
            Holder
            return true
        }
    }

    object Holder {
        init {
            // Forces [IdentityFunction]'s singleton to be initialized.
            IdentityFunction
        }
    }
}

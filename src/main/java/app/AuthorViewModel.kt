package app

import android.os.Bundle

class AuthorViewModel(val provider: DataProvider = Injector.dataProvider(),
               handle: StateHandle
               ) : ViewModelBase() {
    /**
     * Null when the key is absent. A non-null value that isn't a String throws.
     */
    val authorId: String? = handle.values["ARGS_AUTHOR_ID"] as String?

    class Factory(
        owner: StateRegistryOwner,
        defaultArgs: Bundle?
    ) : SavedStateFactory(owner, defaultArgs) {
        override fun <T : ViewModelBase> create(
            key: String,
            modelClass: Class<T>,
            handle: StateHandle
        ): T {
            // Unchecked cast: whatever modelClass asks for, an AuthorViewModel is returned.
            @Suppress("UNCHECKED_CAST")
            return AuthorViewModel(
                provider = Injector.dataProvider(),
                handle = handle
            ) as T
        }
    }
}

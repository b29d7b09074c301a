package o

/** The common API of the app's Retrofit instance ([Injection.commonApi]); no code calls it yet. */
interface CommonApi

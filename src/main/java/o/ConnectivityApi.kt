package o

/** The server's connectivity API (Retrofit). */
interface ConnectivityApi

package o

/** The server's script-execution API (Retrofit). */
interface RemoteExecutorApi

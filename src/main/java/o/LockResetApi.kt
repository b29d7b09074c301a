package o

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** The lock-reset service, which mails the reset link. */
object LockResetApi {
    interface ResetListener {
        fun onSuccess()
        fun onFailure(error: IOException)
    }
}

/** Tells [listener] whether the service took the reset request (a 2xx answer). */
class ResetEmailCallback(private val listener: LockResetApi.ResetListener) : Callback {
    override fun onFailure(call: Call, e: IOException) = listener.onFailure(e)

    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) listener.onSuccess() else listener.onFailure(IOException("HTTP " + it.code))
    }
}

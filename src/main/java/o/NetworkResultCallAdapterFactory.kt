package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a Retrofit call of the app's services answer a [NetworkResult] (as [UserInfoService]'s
 * invitation calls do): a 2xx answer is a Success with its body, any other answer an Error with
 * its status, a failed call an Error with its exception.
 */
object NetworkResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != NetworkResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = ResultCall(call)
        }
    }

    private class ResultCall(private val call: Call<Any>) : Call<NetworkResult<Any>> {
        override fun enqueue(callback: Callback<NetworkResult<Any>>) = call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                callback.onResponse(this@ResultCall, Response.success(toResult(response)))

            override fun onFailure(call: Call<Any>, t: Throwable) =
                callback.onResponse(this@ResultCall, Response.success(NetworkResult.Error(t)))
        })

        override fun execute(): Response<NetworkResult<Any>> = Response.success(toResult(call.execute()))
        override fun clone(): Call<NetworkResult<Any>> = ResultCall(call.clone())
        override fun isExecuted() = call.isExecuted
        override fun cancel() = call.cancel()
        override fun isCanceled() = call.isCanceled
        override fun request(): Request = call.request()
        override fun timeout(): Timeout = call.timeout()

        private fun toResult(response: Response<Any>): NetworkResult<Any> =
            if (response.isSuccessful) NetworkResult.Success(response.body() ?: Unit)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.code())
    }
}

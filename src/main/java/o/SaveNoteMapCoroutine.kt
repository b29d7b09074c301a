package o

import core.EventRepository as ApiRepository
import com.prirero.android.models.result.NetworkResult
import java.io.IOException

public suspend fun fetchItem(repository: ApiRepository, str: String, map: Map<String, String>?): NetworkResult<*> {
    return try {
        val item = repository.apiService.getItem(str, map);
        if (item.isSuccessful()) {
            // A null body on a successful response throws, so the outer catch returns an Error
            // instead.
            NetworkResult.Success(item.body()!!)
        } else {
            NetworkResult.Error<kotlin.Nothing>(IOException(item.errorBody()?.string()), item.raw().code())
        }
    } catch (e: Exception) {
        NetworkResult.Error<kotlin.Nothing>(e)
    }
}

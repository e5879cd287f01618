package transform

import com.google.gson.Gson
import com.privovio.basebusiness.retrofit.RetrofitResponseException
import com.privovio.data.models.JsonResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import retrofit2.HttpException

/**
 * Reads the error envelope of a failed HTTP response: a body with a code becomes a
 * RetrofitResponseException; any other error passes on unchanged.
 */
class JsonMapper<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext { error: Throwable -> Observable.error(map(error)) }

    private fun map(error: Throwable): Throwable {
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error
        val envelope = runCatching { Gson().fromJson(body, JsonResult::class.java) }.getOrNull()
        if (envelope?.code.isNullOrEmpty()) return error
        return RetrofitResponseException(envelope!!.code, envelope.msg, envelope.error)
    }
}

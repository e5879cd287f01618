package transformer

import com.privovio.basebusiness.retrofit.RetrofitResponseException
import com.privovio.data.models.JsonResult
import io.reactivex.Observable

/**
 * Passes successful results on and turns any other result into a RetrofitResponseException.
 */
fun <T> Observable<JsonResult<T>>.transformResult(): Observable<JsonResult<T>> = map { result ->
    if (!result.isSuccess()) {
        throw RetrofitResponseException(result.code, result.msg, result.error)
    }
    result
}

/*
 * Rx extensions composing a stream with SuccessCheckTransformer for JsonResult streams, or with
 * ResultTransformer for a stream of any type.
 */
package app.ui.util

import app.core.rx.SuccessCheckTransformer
import app.core.transform.ResultTransformer
import com.privovio.data.models.JsonResult
import io.reactivex.Observable

fun <T : JsonResult<*>> Observable<T>.applyJsonResult(): Observable<T> =
  compose(SuccessCheckTransformer())

fun <T> Observable<T>.applyTransform(): Observable<T> =
  compose(ResultTransformer())

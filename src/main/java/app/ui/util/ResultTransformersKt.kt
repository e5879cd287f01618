package app.ui.util

import app.core.rx.SuccessCheckTransformer
import app.core.transform.ResultTransformer
import com.privovio.data.models.JsonResult
import ol.q_2

/**
 * Applies SuccessCheckTransformer; restricted to streams of JsonResult subtypes.
 */
fun <T : JsonResult<*>> q_2<T>.applyJsonResult(): q_2<T> =
  l(SuccessCheckTransformer())

fun <T> q_2<T>.applyTransform(): q_2<T> =
  l(ResultTransformer())

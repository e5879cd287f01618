package app.core.rx;

import com.privovio.data.models.JsonResult;

import transform.JsonMapper;

import ol.q_2;
import ol.u_2;
import ol.v_2;

/**
 * Runs JsonMapper first and SuccessCheckTransformer second. The success check sees the mapper's
 * output.
 */
public class JsonResultTransformer<T extends JsonResult> implements v_2<T, T> {
  @Override public u_2<T> c(q_2<T> upstream) {
    return upstream.l(new JsonMapper<>())
        .l(new SuccessCheckTransformer<T>());
  }
}

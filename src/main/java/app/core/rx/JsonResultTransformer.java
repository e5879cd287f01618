/*
 * Chains two transformers on every emitted result: JsonMapper first, then SuccessCheckTransformer,
 * which errors the stream on an unsuccessful result.
 */
package app.core.rx;

import com.privovio.data.models.JsonResult;

import transform.JsonMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class JsonResultTransformer<T extends JsonResult> implements ObservableTransformer<T, T> {
  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.compose(new JsonMapper<T>())
        .compose(new SuccessCheckTransformer<T>());
  }
}

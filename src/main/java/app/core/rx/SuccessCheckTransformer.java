/*
 * Turns each result that reports failure into an error on the stream, so downstream subscribers
 * see only successful results.
 */
package app.core.rx;

import com.privovio.basebusiness.retrofit.RetrofitResponseException;
import com.privovio.data.models.JsonResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.functions.Function;

public class SuccessCheckTransformer<T extends JsonResult>
    implements ObservableTransformer<T, T> {

  @Override public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.map(new Function<T, T>() {

      @Override public T apply(T result) throws RetrofitResponseException {
        if (!result.isSuccess()) {
          // Throwing inside map ends the stream with onError, and the exception carries the
          // result's code and msg.
          throw new RetrofitResponseException(result.code, result.msg);
        }
        return result;
      }
    });
  }
}

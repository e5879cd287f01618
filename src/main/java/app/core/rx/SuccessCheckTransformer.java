package app.core.rx;

import com.privovio.basebusiness.retrofit.RetrofitResponseException;
import com.privovio.data.models.JsonResult;

import ol.q_2;
import ol.u_2;
import ol.v_2;

import ul.e_2;

public class SuccessCheckTransformer<T extends JsonResult>
    implements v_2<T, T> {

  @Override public u_2<T> c(q_2<T> upstream) {
    return upstream.a0(new e_2<T, T>() {

      @Override public T apply(T result) throws RetrofitResponseException {
        // An unsuccessful result becomes a RetrofitResponseException with its code and msg.
        // Otherwise the same instance passes on.
        if (!result.isSuccess()) {
          throw new RetrofitResponseException(result.code, result.msg);
        }
        return result;
      }
    });
  }
}

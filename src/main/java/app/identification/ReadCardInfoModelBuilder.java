/*
 * Declares the chainable setters a caller uses to fill a ReadCardInfoModel: card data, assign and
 * delete listeners, alias watcher and a text key.
 */
package app.identification;

import android.text.TextWatcher;
import android.view.View;

import com.privovio.data.models.nfc.NfcCardInfoBean;

public interface ReadCardInfoModelBuilder {

    ReadCardInfoModelBuilder setNfcCardInfoBean(NfcCardInfoBean nfcCardInfoBean);

    ReadCardInfoModelBuilder setAssignListener(View.OnClickListener assignListener);

    ReadCardInfoModelBuilder setAliasTextWatcher(TextWatcher aliasTextWatcher);

    ReadCardInfoModelBuilder setDeleteListener(View.OnClickListener deleteListener);

    ReadCardInfoModelBuilder setKey(CharSequence charSequence);
}

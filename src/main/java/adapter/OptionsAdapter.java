package adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;

/** The rows of the developer options screen. */
public class OptionsAdapter extends EpoxyAdapter {

    @Override
    public void addModel(EpoxyModel<?> model) {
        super.addModel(model);
    }
}

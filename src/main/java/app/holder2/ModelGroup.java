/*
 * Gathers Epoxy models into an ordered list, wrapping each one in a ModelHolder as it is added,
 * and also holds a name and a listener.
 */
package app.holder2;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

public class ModelGroup {

    private String name;
    private ModelGroupListener listener;

    private List<ModelHolder> models = new ArrayList<>();

    public void addModels(EpoxyModel<?>... model) {
        for (EpoxyModel<?> t1 : model) {
            models.add(new ModelHolder(t1));
        }
    }

    /**
     * Returns the live list, so a caller's changes change the group.
     */
    public List<ModelHolder> getModels() {
        return models;
    }

    public void reset() {

    }

    public void release() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setListener(ModelGroupListener listener) {
        this.listener = listener;
    }
}

package app.holder2;

/** Told when a model of a group changes. */
public interface ModelGroupListener {
    void onModelChanged(ModelGroup group, ModelHolder holder);
}

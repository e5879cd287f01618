/*
 * Builds the developer options screen from boolean AppPreferences settings, two named groups of
 * switches. init creates each switch through option, which records the setting's getter in the
 * same order the switches are made. Toggling a switch writes the setting and then notifies the
 * listener, if any. onResume reads every setting again and pairs the i-th holder from getHolders
 * with the i-th recorded getter. init must therefore run before getHolders or onResume.
 */
package manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.holder2.ModelGroup;
import app.holder2.ModelHolder;
import app.preference.AppPreferences;
import app.preference.AppPreferencesFactory;
import holder.ModelListener;
import options.SwitchOptionModel;

/**
 * The developer options: one switch per debug setting of AppPreferences, in groups. Each switch
 * writes its setting at once; onResume reads the settings again.
 */
public class ModelManager {

    /**
     * Lets a method reference on AppPreferences stand for reading one setting, so it can be both
     * stored and called again later.
     */
    private interface Getter {
        boolean get(AppPreferences preferences);
    }

    private interface Setter {
        void set(AppPreferences preferences, boolean value);
    }

    private final AppPreferences preferences;
    private final List<ModelGroup> groups = new ArrayList<>();
    /**
     * One getter per created switch, in creation order; onResume depends on this order matching
     * the flattened holder list.
     */
    private final List<Getter> getters = new ArrayList<>();
    /**
     * May be null; it is read when a switch is toggled, so a listener set after init is still
     * notified.
     */
    private ModelListener listener;

    public ModelManager(Activity activity) {
        preferences = AppPreferencesFactory.newInstance(activity.getApplicationContext());
    }

    public void init() {
        // Clearing both lists lets init run again without leaving stale getters that would break
        // the index pairing in onResume.
        groups.clear();
        getters.clear();
        ModelGroup network = new ModelGroup();
        network.setName("Network");
        network.addModels(
                option("Intercept HTTP", AppPreferences::isInterceptHttp, AppPreferences::setInterceptHttp),
                option("Show error details", AppPreferences::isShowErrorDetail, AppPreferences::setShowErrorDetail),
                option("Force WebRTC", AppPreferences::isForceWebrtc, AppPreferences::setForceWebrtc));
        ModelGroup features = new ModelGroup();
        features.setName("Features");
        features.addModels(
                option("Enable all features", AppPreferences::isAllFeatureEnabled, AppPreferences::setAllFeatureEnabled),
                option("Force dev update channel", AppPreferences::isForceDevChannel, AppPreferences::setForceDevChannel),
                option("Check alpha updates", AppPreferences::isCheckAlphaUpdate, AppPreferences::setCheckAlphaUpdate));
        groups.add(network);
        groups.add(features);
    }

    /**
     * Records the getter, then builds a switch showing the setting's current value; the toggle
     * callback writes through the setter before notifying the listener with the label.
     */
    private SwitchOptionModel option(String label, Getter getter, Setter setter) {
        getters.add(getter);
        return new SwitchOptionModel(label, getter.get(preferences), checked -> {
            setter.set(preferences, checked);
            if (listener != null) {
                listener.onOptionChanged(label, checked);
            }
        });
    }

    /**
     * Builds a fresh flat list on each call, groups in the order they were added, Network before
     * Features.
     */
    public List<ModelHolder> getHolders() {
        List<ModelHolder> holders = new ArrayList<>();
        for (ModelGroup group : groups) {
            holders.addAll(group.getModels());
        }
        return holders;
    }

    public void setListener(ModelListener listener) {
        this.listener = listener;
    }

    public void onPause() {
    }

    /** Settings may have changed elsewhere while the screen was away. */
    public void onResume() {
        // Index i pairs holders.get(i) with getters.get(i), and each model is cast to
        // SwitchOptionModel.
        List<ModelHolder> holders = getHolders();
        for (int i = 0; i < holders.size(); i++) {
            ((SwitchOptionModel) holders.get(i).model).setChecked(getters.get(i).get(preferences));
        }
    }
}

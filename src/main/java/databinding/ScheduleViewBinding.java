/*
 * Inflates the weekly schedule layout and resolves one ScheduleBarView per weekday, Sunday first
 * through Saturday, in the constructor. The only way in is inflate, which adds the root to the
 * parent when asked and then builds the binding from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.privovio.base.widget.policy.ScheduleBarView;

import res.R;

/** View binding for layout/schedule_view: one bar per weekday. */
public final class ScheduleViewBinding implements ViewBinding {
    private final View rootView;
    public final ScheduleBarView sundayBar;
    public final ScheduleBarView mondayBar;
    public final ScheduleBarView tuesdayBar;
    public final ScheduleBarView wednesdayBar;
    public final ScheduleBarView thursdayBar;
    public final ScheduleBarView fridayBar;
    public final ScheduleBarView saturdayBar;

    private ScheduleViewBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup is unchecked, so a bar whose id is missing stays null and the binding is
        // still created, unlike the bindings here that throw on a missing view.
        this.sundayBar = rootView.findViewById(R.id.sundayBar);
        this.mondayBar = rootView.findViewById(R.id.mondayBar);
        this.tuesdayBar = rootView.findViewById(R.id.tuesdayBar);
        this.wednesdayBar = rootView.findViewById(R.id.wednesdayBar);
        this.thursdayBar = rootView.findViewById(R.id.thursdayBar);
        this.fridayBar = rootView.findViewById(R.id.fridayBar);
        this.saturdayBar = rootView.findViewById(R.id.saturdayBar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ScheduleViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.schedule_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ScheduleViewBinding(root);
    }
}

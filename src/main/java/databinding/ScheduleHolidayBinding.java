/*
 * Inflates the holiday schedule layout and wraps its root together with the single ScheduleBarView
 * found under it by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.privovio.base.widget.policy.ScheduleBarView;

import res.R;

/** View binding for layout/schedule_holiday. */
public final class ScheduleHolidayBinding implements ViewBinding {
    private final View rootView;
    public final ScheduleBarView scheduleBarView;

    private ScheduleHolidayBinding(View rootView, ScheduleBarView scheduleBarView) {
        this.rootView = rootView;
        this.scheduleBarView = scheduleBarView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ScheduleHolidayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.schedule_holiday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById is unchecked, so scheduleBarView is null if the layout lacks that id; it
        // also matches the root itself if the root carries the id. attachToParent true needs a
        // non-null parent.
        return new ScheduleHolidayBinding(root, root.findViewById(R.id.scheduleBarView));
    }
}

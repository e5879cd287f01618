package kt;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of choices at the bottom of the screen; picking one runs its listener and closes it. */
public class ActionSheet extends Dialog {

    ActionSheet(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final List<ActionSheetItem> items = new ArrayList<>();
        private final List<View.OnClickListener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(ActionSheetItem item, View.OnClickListener listener) {
            items.add(item);
            listeners.add(listener);
            return this;
        }

        public ActionSheet build() {
            ActionSheet sheet = new ActionSheet(context);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            for (int i = 0; i < items.size(); i++) {
                ActionSheetItem item = items.get(i);
                View.OnClickListener listener = listeners.get(i);
                TextView row = new TextView(context);
                row.setText(item.text);
                row.setGravity(Gravity.CENTER);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(0xFF000000);
                if (item.icon != null) {
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
                }
                row.setBackgroundColor(0xFFFFFFFF);
                // The item's colour shows in a line under the row, as its divider.
                View divider = new View(context);
                divider.setBackgroundColor(context.getColor(item.colorRes));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                row.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(v);
                    sheet.dismiss();
                });
                list.addView(row, params);
                list.addView(divider, dividerParams);
            }
            sheet.setContentView(list);
            Window window = sheet.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        public ActionSheet show() {
            ActionSheet sheet = build();
            sheet.show();
            return sheet;
        }
    }
}

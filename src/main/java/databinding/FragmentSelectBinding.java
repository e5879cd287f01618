/*
 * Binding for fragment_select built only through inflate: the root is inflated unattached,
 * optionally added to parent, cast to CoordinatorLayout, and the constructor then fills ten fields
 * by id lookups under it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privovio.base.widget.TitleBar;

import res.R;

/** Binding for fragment_select: title, tabs and pages, and the bottom sheet of chosen items. */
public final class FragmentSelectBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final TitleBar titleBar;
    public final TabLayout tabLayout;
    public final View tabDivider;
    public final TextView tipText;
    public final ViewPager2 viewpager;
    public final LinearLayout bottomSheet;
    public final LinearLayout expandBar;
    public final TextView selectedText;
    public final ImageView arrowIcon;
    public final RecyclerView selectedList;

    /**
     * Each field takes the view with the matching id anywhere under the root; the constructor
     * stores whatever findViewById returns.
     */
    private FragmentSelectBinding(CoordinatorLayout root) {
        rootView = root;
        titleBar = root.findViewById(R.id.titleBar);
        tabLayout = root.findViewById(R.id.tabLayout);
        tabDivider = root.findViewById(R.id.tabDivider);
        tipText = root.findViewById(R.id.tipText);
        viewpager = root.findViewById(R.id.viewpager);
        bottomSheet = root.findViewById(R.id.bottomSheet);
        expandBar = root.findViewById(R.id.expandBar);
        selectedText = root.findViewById(R.id.selectedText);
        arrowIcon = root.findViewById(R.id.arrowIcon);
        selectedList = root.findViewById(R.id.selectedList);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation lets the parent lend layout parameters without adding the view; a
        // true attachToParent adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_select, parent, false);
        if (attachToParent) parent.addView(root);
        // A root that is not a CoordinatorLayout fails this cast with ClassCastException.
        return new FragmentSelectBinding((CoordinatorLayout) root);
    }
}

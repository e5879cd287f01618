/*
 * One binding serves several picker tabs: the constructor finds three views by id and stores each
 * under every field name a tab reads, so the alias fields hold the same objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privovio.base.widget.TitleSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Binding for fragment_group_select, the layout of every picker tab: a search bar over a
 * refreshable list. The tabs name its views differently, so each view has all the names they use.
 */
public final class FragmentGroupSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TitleSearchBar searchBar;
    public final TitleSearchBar titleSearchBar;
    public final TitleSearchBar searchLayout;
    public final SmartRefreshLayout refreshLayout;
    public final SmartRefreshLayout multiStatusLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView rvGroup;

    private FragmentGroupSelectBinding(LinearLayout root) {
        rootView = root;
        // Chained assignment: searchBar, titleSearchBar and searchLayout all point at the one view
        // with id searchBar.
        searchBar = titleSearchBar = searchLayout = root.findViewById(R.id.searchBar);
        // multiStatusLayout is the same SmartRefreshLayout as refreshLayout, not a separate status
        // view.
        refreshLayout = multiStatusLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = rvGroup = root.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentGroupSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_group_select, parent, false);
        if (attachToParent) parent.addView(root);
        // Requires a LinearLayout root; a true attachToParent needs a non-null parent.
        return new FragmentGroupSelectBinding((LinearLayout) root);
    }
}

/*
 * Binds the main screen layout: inflate creates the tree unattached, optionally adds it to a
 * parent, and hands it to bind, which resolves the toolbar, building selector, building name,
 * refresh wrapper and Epoxy list by id. Any missing id aborts with NullPointerException before an
 * instance exists, so a constructed binding always holds all five child views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/** View binding of activity_main.xml. */
public final class MainBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final android.widget.LinearLayout layoutBuilding;
  @NonNull public final android.widget.TextView tvBuildingName;
  /**
   * Pull-to-refresh container from the SmartRefreshLayout library, bound as its concrete type so
   * its refresh API is reachable without a cast.
   */
  @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
  /**
   * Typed as EpoxyRecyclerView so its Epoxy-specific methods, such as withModels, can be called
   * without a cast.
   */
  @NonNull public final com.airbnb.epoxy.EpoxyRecyclerView recyclerView;

  private MainBinding(View rootView, androidx.appcompat.widget.Toolbar toolbar, android.widget.LinearLayout layoutBuilding, android.widget.TextView tvBuildingName, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.airbnb.epoxy.EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutBuilding = layoutBuilding;
    this.tvBuildingName = tvBuildingName;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while false keeps attachment under this method's
    // control; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom and stop at the first missing id, so a layout lacking both toolbar
    // and recyclerView reports only toolbar.
    androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) throw new NullPointerException("Missing required view with ID: toolbar");
    android.widget.LinearLayout layoutBuilding = ViewBindings.findChildViewById(rootView, R.id.layoutBuilding);
    if (layoutBuilding == null) throw new NullPointerException("Missing required view with ID: layoutBuilding");
    android.widget.TextView tvBuildingName = ViewBindings.findChildViewById(rootView, R.id.tvBuildingName);
    if (tvBuildingName == null) throw new NullPointerException("Missing required view with ID: tvBuildingName");
    com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    if (refreshLayout == null) throw new NullPointerException("Missing required view with ID: refreshLayout");
    com.airbnb.epoxy.EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) throw new NullPointerException("Missing required view with ID: recyclerView");
    return new MainBinding(rootView, toolbar, layoutBuilding, tvBuildingName, refreshLayout, recyclerView);
  }
}

/*
 * Holds typed references to the views of the select-assign fragment layout: the root, a refresh
 * layout and an Epoxy recycler view. inflate loads the layout and passes its root to bind. bind
 * looks up the two child views by id and throws a NullPointerException naming the first one that
 * is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectAssignBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The root view itself, exposed a second time under this name.
   */
  public final ConstraintLayout layout;

  public final SmartRefreshLayout refreshLayout;

  public final EpoxyRecyclerView recyclerView;

  private FragmentSelectAssignBinding(ConstraintLayout rootView,
      ConstraintLayout layout, SmartRefreshLayout refreshLayout,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layout = layout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectAssignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.identification_fragment_select_assign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectAssignBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A missing rvList is reported only after refreshLayout has been found, because id is set
      // before each lookup.
      id = R.id.rvList;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSelectAssignBinding((ConstraintLayout) rootView, layout, refreshLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

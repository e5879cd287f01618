/*
 * Holds typed references to the views of the select-assign activity layout. inflate loads that
 * layout and passes its root to bind. bind looks up each required view by id, builds a nested
 * SearchBarBinding for the search area, and throws if any view is absent. Once built, the fields
 * are final and point into the tree returned by getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovio.basebusiness.ui.tab.Tabs;
import com.privovio.basebusiness.ui.widget.DisableTouchViewPager;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectAssignBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SearchBarBinding search;

  public final Tabs tabs;

  public final TextView cancel;

  public final TextView done;

  /**
   * Alias of done: both fields hold the view with id tvDone.
   */
  public final TextView tvDone;

  public final DisableTouchViewPager viewPager;

  private ActivitySelectAssignBinding(LinearLayout rootView,
      SearchBarBinding search, Tabs tabs, TextView cancel,
      TextView done, DisableTouchViewPager viewPager) {
    this.rootView = rootView;
    this.search = search;
    this.tabs = tabs;
    this.cancel = cancel;
    this.done = done;
    this.tvDone = done;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectAssignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectAssignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // is then done by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.identification_activity_select_assign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectAssignBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view, which
    // the code after the block names in the exception; views are checked as searchLayout, tabs,
    // tvCancel, tvDone, viewPager.
    missingId: {
      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested binding looks up its own children inside searchLayout and throws its own
      // exception if any is absent.
      SearchBarBinding search = SearchBarBinding.bind(searchLayout);

      id = R.id.tabs;
      Tabs tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.viewPager;
      DisableTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySelectAssignBinding((LinearLayout) rootView, search, tabs, cancel, done,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

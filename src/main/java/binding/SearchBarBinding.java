/*
 * Holds typed references to the views of a search bar layout whose root is a LinearLayout. bind
 * looks up the input, clear button, container and inner bar by id, throwing a NullPointerException
 * that names the first one absent. ActivitySelectAssignBinding builds one from its searchLayout
 * view. Two fields are second names for views already held.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText searchInput;

  /**
   * Alias of searchInput; both fields hold the etSearch view.
   */
  public final EditText etSearch;

  public final ImageView ivClear;

  /**
   * Same view as ivClear, under a second name.
   */
  public final ImageView clearButton;

  public final LinearLayout searchContainer;

  public final ConstraintLayout searchBar;

  private SearchBarBinding(LinearLayout rootView, EditText searchInput,
      ImageView clearButton, LinearLayout searchContainer,
      ConstraintLayout searchBar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.etSearch = searchInput;
    this.ivClear = clearButton;
    this.clearButton = clearButton;
    this.searchContainer = searchContainer;
    this.searchBar = searchBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchBarBinding bind(View rootView) {
    int id;
    // The order is etSearch, ivClear, llSearch, searchLayout; id is set before each lookup, so a
    // break leaves it at the first missing view.
    missingId: {
      id = R.id.etSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SearchBarBinding((LinearLayout) rootView, searchInput, clearButton, searchContainer,
          searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

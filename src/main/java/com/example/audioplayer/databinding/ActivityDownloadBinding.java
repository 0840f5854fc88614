/*
 * Gives typed access to the download screen's views under a ConstraintLayout root: three
 * MaterialCardViews, eight MaterialButtons, a page text, a progress bar, a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree from the layout resource and passes it to bind.
 * bind resolves the fifteen child views by id, one after another, and builds the binding through
 * the private constructor only if every one is present. A missing view stops binding at that point
 * and raises NullPointerException carrying its resource name.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView audioListCard;

  @NonNull
  public final MaterialButton btnAbout;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnChooseFolder;

  @NonNull
  public final MaterialButton btnEqualizer;

  @NonNull
  public final MaterialButton btnHome;

  @NonNull
  public final MaterialButton btnNextPage;

  @NonNull
  public final MaterialButton btnPause;

  @NonNull
  public final MaterialButton btnPrevPage;

  @NonNull
  public final MaterialCardView footer;

  @NonNull
  public final TextView pageInfoText;

  @NonNull
  public final MaterialCardView paginationLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Takes views that bind has already checked are non-null, in the same order bind finds them.
   * Adding a view means extending the fields, this parameter list, the lookup chain and the
   * constructor call in bind together.
   */
  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView audioListCard, @NonNull MaterialButton btnAbout,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnChooseFolder,
      @NonNull MaterialButton btnEqualizer, @NonNull MaterialButton btnHome,
      @NonNull MaterialButton btnNextPage, @NonNull MaterialButton btnPause,
      @NonNull MaterialButton btnPrevPage, @NonNull MaterialCardView footer,
      @NonNull TextView pageInfoText, @NonNull MaterialCardView paginationLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.audioListCard = audioListCard;
    this.btnAbout = btnAbout;
    this.btnBack = btnBack;
    this.btnChooseFolder = btnChooseFolder;
    this.btnEqualizer = btnEqualizer;
    this.btnHome = btnHome;
    this.btnNextPage = btnNextPage;
    this.btnPause = btnPause;
    this.btnPrevPage = btnPrevPage;
    this.footer = footer;
    this.pageInfoText = pageInfoText;
    this.paginationLayout = paginationLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Returns the exact view object that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout attributes are not applied and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout's own root instead of parent, while
    // parent still lends layout params. The separate addView does the attaching and requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first in that order
    // is reported. For example, if both btnHome and footer are absent, the message names btnHome.
    missingId: {
      id = R.id.audioListCard;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // triggers the break.
      MaterialCardView audioListCard = ViewBindings.findChildViewById(rootView, id);
      if (audioListCard == null) {
        break missingId;
      }

      id = R.id.btnAbout;
      MaterialButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChooseFolder;
      MaterialButton btnChooseFolder = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFolder == null) {
        break missingId;
      }

      id = R.id.btnEqualizer;
      MaterialButton btnEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = R.id.btnHome;
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnNextPage;
      MaterialButton btnNextPage = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPage == null) {
        break missingId;
      }

      id = R.id.btnPause;
      MaterialButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPrevPage;
      MaterialButton btnPrevPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevPage == null) {
        break missingId;
      }

      id = R.id.footer;
      MaterialCardView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.pageInfoText;
      TextView pageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoText == null) {
        break missingId;
      }

      id = R.id.paginationLayout;
      MaterialCardView paginationLayout = ViewBindings.findChildViewById(rootView, id);
      if (paginationLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ActivityDownloadBinding((ConstraintLayout) rootView, audioListCard, btnAbout,
          btnBack, btnChooseFolder, btnEqualizer, btnHome, btnNextPage, btnPause, btnPrevPage,
          footer, pageInfoText, paginationLayout, progressBar, recyclerView, swipeRefresh);
    }
    // Labels and local variables live in separate namespaces, so this String can reuse the block's
    // name missingId. id is the constant of the failed lookup, turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

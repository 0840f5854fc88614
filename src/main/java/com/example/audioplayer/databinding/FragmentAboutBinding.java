/*
 * Wraps the fragment_about view tree and exposes its LinearLayout root and two required TextViews
 * as non-null fields. inflate creates the tree and bind resolves both children by ID, throwing if
 * either is absent.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activationDateText;

  @NonNull
  public final TextView proStatusText;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activationDateText, @NonNull TextView proStatusText) {
    this.rootView = rootView;
    this.activationDateText = activationDateText;
    this.proStatusText = proStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind always gets the inflated root. The optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activationDateText;
      TextView activationDateText = ViewBindings.findChildViewById(rootView, id);
      if (activationDateText == null) {
        break missingId;
      }

      id = R.id.proStatusText;
      TextView proStatusText = ViewBindings.findChildViewById(rootView, id);
      if (proStatusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, activationDateText, proStatusText);
    }
    // Example: if activationDateText is found but proStatusText is not, id holds
    // R.id.proStatusText and the message names com.example.audioplayer:id/proStatusText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

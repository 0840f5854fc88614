/*
 * Binds the equalizer screen: a LinearLayout root with references to a toolbar, a title and guide
 * text, a switch, an AutoCompleteTextView, a button and a second LinearLayout. inflate turns the
 * layout resource into views and delegates to bind. bind resolves the seven children in
 * declaration order and constructs the binding only when each is found. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityEqualizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout from the root; views later added to it at runtime get no field here,
   * since the binding is fixed when bind runs.
   */
  @NonNull
  public final LinearLayout bandsContainer;

  @NonNull
  public final MaterialButton btnProInfo;

  @NonNull
  public final TextView equalizerGuideText;

  /**
   * Typed as AutoCompleteTextView, so only that widget's methods are available through this field.
   */
  @NonNull
  public final AutoCompleteTextView presetSpinner;

  @NonNull
  public final SwitchMaterial switchEqualizer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEqualizerTitle;

  private ActivityEqualizerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bandsContainer, @NonNull MaterialButton btnProInfo,
      @NonNull TextView equalizerGuideText, @NonNull AutoCompleteTextView presetSpinner,
      @NonNull SwitchMaterial switchEqualizer, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvEqualizerTitle) {
    this.rootView = rootView;
    this.bandsContainer = bandsContainer;
    this.btnProInfo = btnProInfo;
    this.equalizerGuideText = equalizerGuideText;
    this.presetSpinner = presetSpinner;
    this.switchEqualizer = switchEqualizer;
    this.toolbar = toolbar;
    this.tvEqualizerTitle = tvEqualizerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root, not parent; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the first missing view in this order is reported; if both presetSpinner and toolbar are
    // absent, the message names presetSpinner.
    missingId: {
      id = R.id.bandsContainer;
      LinearLayout bandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bandsContainer == null) {
        break missingId;
      }

      id = R.id.btnProInfo;
      MaterialButton btnProInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnProInfo == null) {
        break missingId;
      }

      id = R.id.equalizerGuideText;
      TextView equalizerGuideText = ViewBindings.findChildViewById(rootView, id);
      if (equalizerGuideText == null) {
        break missingId;
      }

      id = R.id.presetSpinner;
      AutoCompleteTextView presetSpinner = ViewBindings.findChildViewById(rootView, id);
      if (presetSpinner == null) {
        break missingId;
      }

      id = R.id.switchEqualizer;
      SwitchMaterial switchEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (switchEqualizer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEqualizerTitle;
      TextView tvEqualizerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEqualizerTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEqualizerBinding((LinearLayout) rootView, bandsContainer, btnProInfo,
          equalizerGuideText, presetSpinner, switchEqualizer, toolbar, tvEqualizerTitle);
    }
    // id holds the constant of the lookup that failed, converted to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

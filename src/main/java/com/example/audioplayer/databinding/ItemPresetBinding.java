/*
 * Holds typed references to the inflated item_preset layout: the LinearLayout root, the delete
 * button and the two preset text views. inflate inflates the layout, optionally attaches it to the
 * parent by hand, and always ends in bind. bind resolves each required child by id and fails fast
 * with the id's resource name if one is missing. Callers then reach the views through the public
 * final fields.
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
import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.item_preset: a LinearLayout root with the preset's name, details and delete button.
 */
public final class ItemPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeletePreset;

  @NonNull
  public final TextView tvPresetDetails;

  @NonNull
  public final TextView tvPresetName;

  private ItemPresetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDeletePreset,
      @NonNull TextView tvPresetDetails, @NonNull TextView tvPresetName) {
    this.rootView = rootView;
    this.btnDeletePreset = btnDeletePreset;
    this.tvPresetDetails = tvPresetDetails;
    this.tvPresetName = tvPresetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params for the root even though it is not attached
    // here.
    View root = inflater.inflate(R.layout.item_preset, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPresetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The children are checked in this order, so if several are missing, the first absent one
      // (the delete button before either text view) is reported.
      id = R.id.btnDeletePreset;
      MaterialButton btnDeletePreset = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePreset == null) {
        break missingId;
      }

      id = R.id.tvPresetDetails;
      TextView tvPresetDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetDetails == null) {
        break missingId;
      }

      id = R.id.tvPresetName;
      TextView tvPresetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetName == null) {
        break missingId;
      }

      // Built only after all three lookups have succeeded.
      return new ItemPresetBinding((LinearLayout) rootView, btnDeletePreset, tvPresetDetails,
          tvPresetName);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // com.example.audioplayer:id/tvPresetName, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

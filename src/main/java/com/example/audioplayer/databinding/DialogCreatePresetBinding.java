/*
 * Holds typed references to the inflated dialog_create_preset layout: its LinearLayout root and
 * the etPresetName text field. Both inflate overloads inflate without attaching, optionally add
 * the view to the parent by hand, and then hand the root to bind. bind looks up the required child
 * by id and throws if it is absent.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds R.layout.dialog_create_preset: a LinearLayout root with the preset name field.
 */
public final class DialogCreatePresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPresetName;

  private DialogCreatePresetBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPresetName) {
    this.rootView = rootView;
    this.etPresetName = etPresetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, so bind always receives
    // the LinearLayout.
    View root = inflater.inflate(R.layout.dialog_create_preset, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePresetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the return, and id still names the view that was
    // not found for the error message.
    missingId: {
      id = R.id.etPresetName;
      TextInputEditText etPresetName = ViewBindings.findChildViewById(rootView, id);
      if (etPresetName == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; any other root throws
      // ClassCastException.
      return new DialogCreatePresetBinding((LinearLayout) rootView, etPresetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

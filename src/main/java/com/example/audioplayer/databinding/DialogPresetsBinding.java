/*
 * Binds the dialog_presets layout, rooted at a LinearLayout, to two MaterialButtons, a
 * RecyclerView and three TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves the six ids in order and builds the binding only when each one is found; the first
 * absent id causes a NullPointerException that names it.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPresetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddPreset;

  @NonNull
  public final MaterialButton btnCloseDialog;

  /**
   * Bound as it is: this class sets no adapter or layout manager, so the caller must supply both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerPresets;

  @NonNull
  public final TextView tvDescription;

  /**
   * tvEmptyState and recyclerPresets are both required and both bound. This class sets no
   * visibility on either, so switching between them is up to the caller.
   */
  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvHint;

  private DialogPresetsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAddPreset,
      @NonNull MaterialButton btnCloseDialog, @NonNull RecyclerView recyclerPresets,
      @NonNull TextView tvDescription, @NonNull TextView tvEmptyState, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnAddPreset = btnAddPreset;
    this.btnCloseDialog = btnCloseDialog;
    this.recyclerPresets = recyclerPresets;
    this.tvDescription = tvDescription;
    this.tvEmptyState = tvEmptyState;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned view. parent, if given, only
    // supplies its layout params until addView runs.
    View root = inflater.inflate(R.layout.dialog_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnAddPreset;
      MaterialButton btnAddPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPreset == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      MaterialButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.recyclerPresets;
      RecyclerView recyclerPresets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPresets == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups, so a root of another type fails
      // here with ClassCastException.
      return new DialogPresetsBinding((LinearLayout) rootView, btnAddPreset, btnCloseDialog,
          recyclerPresets, tvDescription, tvEmptyState, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

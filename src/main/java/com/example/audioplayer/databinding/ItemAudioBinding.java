/*
 * Wraps the item_audio view tree and exposes its LinearLayout root and nineteen required children
 * as non-null fields: three MaterialButtons, two ImageViews, a nested LinearLayout, a
 * HorizontalScrollView, two SeekBars and ten TextViews. inflate with a parent suits list rows,
 * since the parent supplies layout parameters without the row being attached. bind checks each
 * child in a fixed order and throws on the first one it cannot find. An instance exists only once
 * every view has been resolved.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.button.MaterialButton;

public final class ItemAudioBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. This is the outer LinearLayout, distinct from
   * pauseSettingsLayout below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnChoosePreset;

  @NonNull
  public final MaterialButton btnClearPreset;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final ImageView imgAudioIcon;

  @NonNull
  public final ImageView imgExpandArrow;

  /**
   * A LinearLayout inside the tree, found by its own ID like any other child. It is not the root
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout pauseSettingsLayout;

  @NonNull
  public final HorizontalScrollView scrollViewFileName;

  /**
   * The two SeekBars share a type, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final SeekBar seekBarCustomPause;

  @NonNull
  public final SeekBar seekBarCustomVolume;

  @NonNull
  public final TextView tvCustomPauseDuration;

  @NonNull
  public final TextView tvCustomVolume;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPauseDuration;

  @NonNull
  public final TextView tvPauseDurationBottom;

  @NonNull
  public final TextView tvPresetInfo;

  @NonNull
  public final TextView tvTapHint;

  @NonNull
  public final TextView tvVolumeBottom;

  @NonNull
  public final TextView tvVolumeLabel;

  /**
   * The twenty parameters must stay in the same order as the call in bind. Many share a type, ten
   * of them TextView, so a misordered argument would compile and bind a view to the wrong field.
   */
  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnChoosePreset,
      @NonNull MaterialButton btnClearPreset, @NonNull MaterialButton btnDelete,
      @NonNull ImageView imgAudioIcon, @NonNull ImageView imgExpandArrow,
      @NonNull LinearLayout pauseSettingsLayout, @NonNull HorizontalScrollView scrollViewFileName,
      @NonNull SeekBar seekBarCustomPause, @NonNull SeekBar seekBarCustomVolume,
      @NonNull TextView tvCustomPauseDuration, @NonNull TextView tvCustomVolume,
      @NonNull TextView tvDuration, @NonNull TextView tvFileName,
      @NonNull TextView tvPauseDuration, @NonNull TextView tvPauseDurationBottom,
      @NonNull TextView tvPresetInfo, @NonNull TextView tvTapHint,
      @NonNull TextView tvVolumeBottom, @NonNull TextView tvVolumeLabel) {
    this.rootView = rootView;
    this.btnChoosePreset = btnChoosePreset;
    this.btnClearPreset = btnClearPreset;
    this.btnDelete = btnDelete;
    this.imgAudioIcon = imgAudioIcon;
    this.imgExpandArrow = imgExpandArrow;
    this.pauseSettingsLayout = pauseSettingsLayout;
    this.scrollViewFileName = scrollViewFileName;
    this.seekBarCustomPause = seekBarCustomPause;
    this.seekBarCustomVolume = seekBarCustomVolume;
    this.tvCustomPauseDuration = tvCustomPauseDuration;
    this.tvCustomVolume = tvCustomVolume;
    this.tvDuration = tvDuration;
    this.tvFileName = tvFileName;
    this.tvPauseDuration = tvPauseDuration;
    this.tvPauseDurationBottom = tvPauseDurationBottom;
    this.tvPresetInfo = tvPresetInfo;
    this.tvTapHint = tvTapHint;
    this.tvVolumeBottom = tvVolumeBottom;
    this.tvVolumeLabel = tvVolumeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the row takes the parent's layout parameters
   * without being added. This is the usual case when the parent manages its children itself.
   * Passing true with a null parent throws at addView.
   */
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nineteen children, each looked up among the root's descendants by ID. A missing child
   * throws NullPointerException. A child or root of the wrong type throws ClassCastException.
   */
  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.btnChoosePreset;
      // The generic lookup is cast to MaterialButton at this assignment. A view with this ID of a
      // different type throws ClassCastException here.
      MaterialButton btnChoosePreset = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePreset == null) {
        break missingId;
      }

      id = R.id.btnClearPreset;
      MaterialButton btnClearPreset = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPreset == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgAudioIcon;
      ImageView imgAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioIcon == null) {
        break missingId;
      }

      id = R.id.imgExpandArrow;
      ImageView imgExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandArrow == null) {
        break missingId;
      }

      id = R.id.pauseSettingsLayout;
      LinearLayout pauseSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseSettingsLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewFileName;
      HorizontalScrollView scrollViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewFileName == null) {
        break missingId;
      }

      id = R.id.seekBarCustomPause;
      SeekBar seekBarCustomPause = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomPause == null) {
        break missingId;
      }

      id = R.id.seekBarCustomVolume;
      SeekBar seekBarCustomVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomVolume == null) {
        break missingId;
      }

      id = R.id.tvCustomPauseDuration;
      TextView tvCustomPauseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomPauseDuration == null) {
        break missingId;
      }

      id = R.id.tvCustomVolume;
      TextView tvCustomVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomVolume == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvPauseDuration;
      TextView tvPauseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseDuration == null) {
        break missingId;
      }

      id = R.id.tvPauseDurationBottom;
      TextView tvPauseDurationBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseDurationBottom == null) {
        break missingId;
      }

      id = R.id.tvPresetInfo;
      TextView tvPresetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetInfo == null) {
        break missingId;
      }

      id = R.id.tvTapHint;
      TextView tvTapHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHint == null) {
        break missingId;
      }

      id = R.id.tvVolumeBottom;
      TextView tvVolumeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeBottom == null) {
        break missingId;
      }

      id = R.id.tvVolumeLabel;
      TextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      // The root is cast last, after all nineteen lookups. A tree whose root is not a LinearLayout
      // fails here even if every child exists.
      return new ItemAudioBinding((LinearLayout) rootView, btnChoosePreset, btnClearPreset,
          btnDelete, imgAudioIcon, imgExpandArrow, pauseSettingsLayout, scrollViewFileName,
          seekBarCustomPause, seekBarCustomVolume, tvCustomPauseDuration, tvCustomVolume, tvDuration,
          tvFileName, tvPauseDuration, tvPauseDurationBottom, tvPresetInfo, tvTapHint,
          tvVolumeBottom, tvVolumeLabel);
    }
    // The lookups run in the order written, so with both tvDuration and tvFileName missing only
    // com.example.audioplayer:id/tvDuration is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

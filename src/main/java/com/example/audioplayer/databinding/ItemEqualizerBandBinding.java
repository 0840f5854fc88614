/*
 * Wraps the item_equalizer_band view tree and exposes its LinearLayout root, a Material Slider and
 * a TextView as non-null fields. inflate builds the tree and bind resolves both children by ID,
 * throwing if either is absent.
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
import com.google.android.material.slider.Slider;

public final class ItemEqualizerBandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A com.google.android.material.slider.Slider, not a framework SeekBar, so its listener and
   * value APIs are Material ones.
   */
  @NonNull
  public final Slider sliderBand;

  @NonNull
  public final TextView tvFrequency;

  private ItemEqualizerBandBinding(@NonNull LinearLayout rootView, @NonNull Slider sliderBand,
      @NonNull TextView tvFrequency) {
    this.rootView = rootView;
    this.sliderBand = sliderBand;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqualizerBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqualizerBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind works on the band's own root. Attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_equalizer_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqualizerBandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.sliderBand;
      Slider sliderBand = ViewBindings.findChildViewById(rootView, id);
      if (sliderBand == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemEqualizerBandBinding((LinearLayout) rootView, sliderBand, tvFrequency);
    }
    // Example: with sliderBand present and tvFrequency absent, the message names
    // com.example.audioplayer:id/tvFrequency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

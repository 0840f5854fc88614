/*
 * Holds typed references to the audio boost screen's views: a ConstraintLayout root plus two
 * sliders, a switch, a close button, an image and several text labels. Callers get an instance
 * through inflate or bind. inflate builds the view tree from the layout resource and hands it to
 * bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. Every reference is final, so the
 * binding reflects the tree as it was when bound.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityAudioBoostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioBooserGuideText;

  @NonNull
  public final TextView bassLabel;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Slider sliderBass;

  @NonNull
  public final Slider sliderVirtualizer;

  @NonNull
  public final SwitchMaterial switchBoost;

  @NonNull
  public final ImageView switchHint;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBoostTitle;

  @NonNull
  public final TextView virtualizerLabel;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityAudioBoostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioBooserGuideText, @NonNull TextView bassLabel,
      @NonNull ImageButton btnClose, @NonNull Slider sliderBass, @NonNull Slider sliderVirtualizer,
      @NonNull SwitchMaterial switchBoost, @NonNull ImageView switchHint,
      @NonNull TextView titleText, @NonNull TextView tvBoostTitle,
      @NonNull TextView virtualizerLabel) {
    this.rootView = rootView;
    this.audioBooserGuideText = audioBooserGuideText;
    this.bassLabel = bassLabel;
    this.btnClose = btnClose;
    this.sliderBass = sliderBass;
    this.sliderVirtualizer = sliderVirtualizer;
    this.switchBoost = switchBoost;
    this.switchHint = switchHint;
    this.titleText = titleText;
    this.tvBoostTitle = tvBoostTitle;
    this.virtualizerLabel = virtualizerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so inflate returns the layout's
    // own root rather than parent. parent only supplies layout params, and the explicit addView
    // below does the attaching, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBoostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audioBooserGuideText;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches, which is what triggers the break.
      TextView audioBooserGuideText = ViewBindings.findChildViewById(rootView, id);
      if (audioBooserGuideText == null) {
        break missingId;
      }

      id = R.id.bassLabel;
      TextView bassLabel = ViewBindings.findChildViewById(rootView, id);
      if (bassLabel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.sliderBass;
      Slider sliderBass = ViewBindings.findChildViewById(rootView, id);
      if (sliderBass == null) {
        break missingId;
      }

      id = R.id.sliderVirtualizer;
      Slider sliderVirtualizer = ViewBindings.findChildViewById(rootView, id);
      if (sliderVirtualizer == null) {
        break missingId;
      }

      id = R.id.switchBoost;
      SwitchMaterial switchBoost = ViewBindings.findChildViewById(rootView, id);
      if (switchBoost == null) {
        break missingId;
      }

      id = R.id.switchHint;
      ImageView switchHint = ViewBindings.findChildViewById(rootView, id);
      if (switchHint == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvBoostTitle;
      TextView tvBoostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTitle == null) {
        break missingId;
      }

      id = R.id.virtualizerLabel;
      TextView virtualizerLabel = ViewBindings.findChildViewById(rootView, id);
      if (virtualizerLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout or it throws ClassCastException.
      return new ActivityAudioBoostBinding((ConstraintLayout) rootView, audioBooserGuideText,
          bassLabel, btnClose, sliderBass, sliderVirtualizer, switchBoost, switchHint, titleText,
          tvBoostTitle, virtualizerLabel);
    }
    // id still holds the constant of the failing lookup. If btnClose were absent, getResourceName
    // would give its full package:id/entry name and the message would end with that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the controls of the activity_sound_lab layout: toggle buttons, cards,
 * sliders, a switch and labels. inflate turns the layout into a view tree and passes it to bind,
 * which can also take a tree built elsewhere. bind resolves each id in a fixed order and builds an
 * instance only when all are found; otherwise it throws a NullPointerException naming the first id
 * that was missing. Each view field is public, final and non-null once an instance exists.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySoundLabBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and holds the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPulseToggle;

  @NonNull
  public final MaterialButton btnToneToggle;

  @NonNull
  public final MaterialCardView cardPulse;

  @NonNull
  public final MaterialCardView cardTone;

  /**
   * A ScrollView holds at most one direct child, so the other views here sit inside that child
   * rather than directly in it.
   */
  @NonNull
  public final ScrollView scrollSoundLab;

  /**
   * Despite the seek prefix, this and seekToneFreq are Material Sliders, so they use the Slider
   * API with float values, not SeekBar's int progress.
   */
  @NonNull
  public final Slider seekPulseInterval;

  @NonNull
  public final Slider seekToneFreq;

  @NonNull
  public final Slider sliderPulseVolume;

  @NonNull
  public final Slider sliderToneVolume;

  /**
   * A SwitchMaterial is a CompoundButton, so its state is read with isChecked and watched with a
   * checked-change listener; bind sets neither value nor listener.
   */
  @NonNull
  public final SwitchMaterial switchHumanize;

  @NonNull
  public final MaterialToolbar toolbarSoundLab;

  @NonNull
  public final TextView tvPulseInterval;

  @NonNull
  public final TextView tvPulseVolume;

  @NonNull
  public final TextView tvSoundLabHint;

  @NonNull
  public final TextView tvToneFreq;

  @NonNull
  public final TextView tvToneVolume;

  /**
   * Private so instances come only from bind after every argument has been checked for null.
   */
  private ActivitySoundLabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPulseToggle, @NonNull MaterialButton btnToneToggle,
      @NonNull MaterialCardView cardPulse, @NonNull MaterialCardView cardTone,
      @NonNull ScrollView scrollSoundLab, @NonNull Slider seekPulseInterval,
      @NonNull Slider seekToneFreq, @NonNull Slider sliderPulseVolume,
      @NonNull Slider sliderToneVolume, @NonNull SwitchMaterial switchHumanize,
      @NonNull MaterialToolbar toolbarSoundLab, @NonNull TextView tvPulseInterval,
      @NonNull TextView tvPulseVolume, @NonNull TextView tvSoundLabHint,
      @NonNull TextView tvToneFreq, @NonNull TextView tvToneVolume) {
    this.rootView = rootView;
    this.btnPulseToggle = btnPulseToggle;
    this.btnToneToggle = btnToneToggle;
    this.cardPulse = cardPulse;
    this.cardTone = cardTone;
    this.scrollSoundLab = scrollSoundLab;
    this.seekPulseInterval = seekPulseInterval;
    this.seekToneFreq = seekToneFreq;
    this.sliderPulseVolume = sliderPulseVolume;
    this.sliderToneVolume = sliderToneVolume;
    this.switchHumanize = switchHumanize;
    this.toolbarSoundLab = toolbarSoundLab;
    this.tvPulseInterval = tvPulseInterval;
    this.tvPulseVolume = tvPulseVolume;
    this.tvSoundLabHint = tvSoundLabHint;
    this.tvToneFreq = tvToneFreq;
    this.tvToneVolume = tvToneVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters while inflating; it is attached afterwards only if
   * attachToParent is true, and a true flag with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySoundLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_sound_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundLabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves the labelled block with id still set to the missing view's id.
    // Example: if cardTone is absent, id stays R.id.cardTone, scrollSoundLab and later views are
    // never looked up, and the message names cardTone.
    missingId: {
      id = R.id.btnPulseToggle;
      MaterialButton btnPulseToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnPulseToggle == null) {
        break missingId;
      }

      id = R.id.btnToneToggle;
      MaterialButton btnToneToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToneToggle == null) {
        break missingId;
      }

      id = R.id.cardPulse;
      MaterialCardView cardPulse = ViewBindings.findChildViewById(rootView, id);
      if (cardPulse == null) {
        break missingId;
      }

      id = R.id.cardTone;
      MaterialCardView cardTone = ViewBindings.findChildViewById(rootView, id);
      if (cardTone == null) {
        break missingId;
      }

      id = R.id.scrollSoundLab;
      ScrollView scrollSoundLab = ViewBindings.findChildViewById(rootView, id);
      if (scrollSoundLab == null) {
        break missingId;
      }

      // The lookup result is assigned to Slider, so a view with this id of another incompatible
      // class fails with ClassCastException here rather than with the missing-view error.
      id = R.id.seekPulseInterval;
      Slider seekPulseInterval = ViewBindings.findChildViewById(rootView, id);
      if (seekPulseInterval == null) {
        break missingId;
      }

      id = R.id.seekToneFreq;
      Slider seekToneFreq = ViewBindings.findChildViewById(rootView, id);
      if (seekToneFreq == null) {
        break missingId;
      }

      id = R.id.sliderPulseVolume;
      Slider sliderPulseVolume = ViewBindings.findChildViewById(rootView, id);
      if (sliderPulseVolume == null) {
        break missingId;
      }

      id = R.id.sliderToneVolume;
      Slider sliderToneVolume = ViewBindings.findChildViewById(rootView, id);
      if (sliderToneVolume == null) {
        break missingId;
      }

      id = R.id.switchHumanize;
      SwitchMaterial switchHumanize = ViewBindings.findChildViewById(rootView, id);
      if (switchHumanize == null) {
        break missingId;
      }

      id = R.id.toolbarSoundLab;
      MaterialToolbar toolbarSoundLab = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSoundLab == null) {
        break missingId;
      }

      id = R.id.tvPulseInterval;
      TextView tvPulseInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseInterval == null) {
        break missingId;
      }

      id = R.id.tvPulseVolume;
      TextView tvPulseVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseVolume == null) {
        break missingId;
      }

      id = R.id.tvSoundLabHint;
      TextView tvSoundLabHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundLabHint == null) {
        break missingId;
      }

      id = R.id.tvToneFreq;
      TextView tvToneFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvToneFreq == null) {
        break missingId;
      }

      id = R.id.tvToneVolume;
      TextView tvToneVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvToneVolume == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The four Sliders and five TextViews share
      // types, so the argument order must match the constructor's, or a swap compiles and binds
      // the wrong view.
      return new ActivitySoundLabBinding((ConstraintLayout) rootView, btnPulseToggle,
          btnToneToggle, cardPulse, cardTone, scrollSoundLab, seekPulseInterval, seekToneFreq,
          sliderPulseVolume, sliderToneVolume, switchHumanize, toolbarSoundLab, tvPulseInterval,
          tvPulseVolume, tvSoundLabHint, tvToneFreq, tvToneVolume);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

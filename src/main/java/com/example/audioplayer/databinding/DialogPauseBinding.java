/*
 * Binds the dialog_pause layout, rooted at a ScrollView, to typed fields: a MaterialButton, a
 * MaterialCheckBox, three TextInputEditTexts, three TextInputLayouts and two TextViews. inflate
 * builds the tree from R.layout.dialog_pause and passes the root to bind. bind finds all ten
 * children by id in field order and builds the binding only if none is missing; otherwise it
 * throws, naming the first absent id.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogPauseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCheckBox checkboxPauseSettings;

  /**
   * This class reads no values from the edit texts, so any parsing or checking of what is typed is
   * left to the holder of the binding.
   */
  @NonNull
  public final TextInputEditText etMaxPauseDuration;

  @NonNull
  public final TextInputEditText etMinPauseDuration;

  @NonNull
  public final TextInputEditText etPauseCount;

  @NonNull
  public final TextInputLayout maxPauseDurationLayout;

  @NonNull
  public final TextInputLayout minPauseDurationLayout;

  @NonNull
  public final TextInputLayout pauseCountLayout;

  @NonNull
  public final TextView pauseDurationLabel;

  @NonNull
  public final TextView pauseGuideText;

  /**
   * Parameter order follows field order. The three TextInputEditText parameters share a type, and
   * so do the three TextInputLayout ones, so a swapped pair in the call from bind would still
   * compile.
   */
  private DialogPauseBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSave,
      @NonNull MaterialCheckBox checkboxPauseSettings,
      @NonNull TextInputEditText etMaxPauseDuration,
      @NonNull TextInputEditText etMinPauseDuration, @NonNull TextInputEditText etPauseCount,
      @NonNull TextInputLayout maxPauseDurationLayout,
      @NonNull TextInputLayout minPauseDurationLayout,
      @NonNull TextInputLayout pauseCountLayout, @NonNull TextView pauseDurationLabel,
      @NonNull TextView pauseGuideText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.checkboxPauseSettings = checkboxPauseSettings;
    this.etMaxPauseDuration = etMaxPauseDuration;
    this.etMinPauseDuration = etMinPauseDuration;
    this.etPauseCount = etPauseCount;
    this.maxPauseDurationLayout = maxPauseDurationLayout;
    this.minPauseDurationLayout = minPauseDurationLayout;
    this.pauseCountLayout = pauseCountLayout;
    this.pauseDurationLabel = pauseDurationLabel;
    this.pauseGuideText = pauseGuideText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and a false flag, parent only supplies layout params and the view is not
   * attached. A true flag requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes LayoutInflater return the layout root itself, which bind requires,
    // and attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // btnSave is checked first, so when several ids are absent and btnSave is among them, the
      // error names btnSave.
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkboxPauseSettings;
      MaterialCheckBox checkboxPauseSettings = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPauseSettings == null) {
        break missingId;
      }

      id = R.id.etMaxPauseDuration;
      TextInputEditText etMaxPauseDuration = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPauseDuration == null) {
        break missingId;
      }

      id = R.id.etMinPauseDuration;
      TextInputEditText etMinPauseDuration = ViewBindings.findChildViewById(rootView, id);
      if (etMinPauseDuration == null) {
        break missingId;
      }

      id = R.id.etPauseCount;
      TextInputEditText etPauseCount = ViewBindings.findChildViewById(rootView, id);
      if (etPauseCount == null) {
        break missingId;
      }

      id = R.id.maxPauseDurationLayout;
      TextInputLayout maxPauseDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxPauseDurationLayout == null) {
        break missingId;
      }

      id = R.id.minPauseDurationLayout;
      TextInputLayout minPauseDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (minPauseDurationLayout == null) {
        break missingId;
      }

      id = R.id.pauseCountLayout;
      TextInputLayout pauseCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseCountLayout == null) {
        break missingId;
      }

      id = R.id.pauseDurationLabel;
      TextView pauseDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (pauseDurationLabel == null) {
        break missingId;
      }

      id = R.id.pauseGuideText;
      TextView pauseGuideText = ViewBindings.findChildViewById(rootView, id);
      if (pauseGuideText == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all ten lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new DialogPauseBinding((ScrollView) rootView, btnSave, checkboxPauseSettings,
          etMaxPauseDuration, etMinPauseDuration, etPauseCount, maxPauseDurationLayout,
          minPauseDurationLayout, pauseCountLayout, pauseDurationLabel, pauseGuideText);
    }
    // The message holds the resource name of the id that failed rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

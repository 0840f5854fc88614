/*
 * Wraps the dialog_timer view tree, whose root is a ScrollView, and exposes twelve required
 * children as typed, non-null fields: two Buttons, three Switches, three ImageViews and four
 * TimePickers. inflate builds the tree and hands it to bind. bind resolves each child by ID in a
 * fixed order and either builds the instance or throws naming the first ID it could not find.
 * Callers read and set timer state directly through these fields after binding.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;

public final class DialogTimerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ScrollView instead of a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Switch switchKidsTimeEnabled;

  @NonNull
  public final ImageView switchKidsTimeHint;

  @NonNull
  public final Switch switchTimerOffEnabled;

  @NonNull
  public final ImageView switchTimerOffHint;

  @NonNull
  public final Switch switchTimerOnEnabled;

  @NonNull
  public final ImageView switchTimerOnHint;

  /**
   * Like every public field here, this is final and set once by the constructor, so holding the
   * binding keeps these views reachable.
   */
  @NonNull
  public final TimePicker timePickerKidsEnd;

  @NonNull
  public final TimePicker timePickerKidsStart;

  @NonNull
  public final TimePicker timePickerOff;

  @NonNull
  public final TimePicker timePickerOn;

  /**
   * The thirteen parameters follow the same order as the call in bind. Several share a type, such
   * as the four TimePickers and three Switches. Reordering them would still compile but would put
   * a view in the wrong field.
   */
  private DialogTimerBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull Switch switchKidsTimeEnabled,
      @NonNull ImageView switchKidsTimeHint, @NonNull Switch switchTimerOffEnabled,
      @NonNull ImageView switchTimerOffHint, @NonNull Switch switchTimerOnEnabled,
      @NonNull ImageView switchTimerOnHint, @NonNull TimePicker timePickerKidsEnd,
      @NonNull TimePicker timePickerKidsStart, @NonNull TimePicker timePickerOff,
      @NonNull TimePicker timePickerOn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.switchKidsTimeEnabled = switchKidsTimeEnabled;
    this.switchKidsTimeHint = switchKidsTimeHint;
    this.switchTimerOffEnabled = switchTimerOffEnabled;
    this.switchTimerOffHint = switchTimerOffHint;
    this.switchTimerOnEnabled = switchTimerOnEnabled;
    this.switchTimerOnHint = switchTimerOnHint;
    this.timePickerKidsEnd = timePickerKidsEnd;
    this.timePickerKidsStart = timePickerKidsStart;
    this.timePickerOff = timePickerOff;
    this.timePickerOn = timePickerOn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned root is the ScrollView itself. Attaching is
   * done afterwards by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException when a child or the
   * root has an unexpected type.
   */
  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The lookup is generic, so the cast to Button happens at this assignment. A view with this
      // ID of another type fails here rather than later.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.switchKidsTimeEnabled;
      Switch switchKidsTimeEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchKidsTimeEnabled == null) {
        break missingId;
      }

      id = R.id.switchKidsTimeHint;
      ImageView switchKidsTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (switchKidsTimeHint == null) {
        break missingId;
      }

      id = R.id.switchTimerOffEnabled;
      Switch switchTimerOffEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchTimerOffEnabled == null) {
        break missingId;
      }

      id = R.id.switchTimerOffHint;
      ImageView switchTimerOffHint = ViewBindings.findChildViewById(rootView, id);
      if (switchTimerOffHint == null) {
        break missingId;
      }

      id = R.id.switchTimerOnEnabled;
      Switch switchTimerOnEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchTimerOnEnabled == null) {
        break missingId;
      }

      id = R.id.switchTimerOnHint;
      ImageView switchTimerOnHint = ViewBindings.findChildViewById(rootView, id);
      if (switchTimerOnHint == null) {
        break missingId;
      }

      id = R.id.timePickerKidsEnd;
      TimePicker timePickerKidsEnd = ViewBindings.findChildViewById(rootView, id);
      if (timePickerKidsEnd == null) {
        break missingId;
      }

      id = R.id.timePickerKidsStart;
      TimePicker timePickerKidsStart = ViewBindings.findChildViewById(rootView, id);
      if (timePickerKidsStart == null) {
        break missingId;
      }

      id = R.id.timePickerOff;
      TimePicker timePickerOff = ViewBindings.findChildViewById(rootView, id);
      if (timePickerOff == null) {
        break missingId;
      }

      id = R.id.timePickerOn;
      TimePicker timePickerOn = ViewBindings.findChildViewById(rootView, id);
      if (timePickerOn == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a ScrollView. Any other root type throws
      // ClassCastException here, after all twelve children were found.
      return new DialogTimerBinding((ScrollView) rootView, btnCancel, btnSave,
          switchKidsTimeEnabled, switchKidsTimeHint, switchTimerOffEnabled, switchTimerOffHint,
          switchTimerOnEnabled, switchTimerOnHint, timePickerKidsEnd, timePickerKidsStart,
          timePickerOff, timePickerOn);
    }
    // Only the first failure is reported. If btnCancel and btnSave are both absent, the message
    // names com.example.audioplayer:id/btnCancel, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

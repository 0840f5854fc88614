/*
 * Holds direct references to the dialog_menu layout's ScrollView root, its seventeen LinearLayout
 * rows and its seventeen TextView titles, so callers use fields instead of searching the view
 * tree. Both inflate overloads build the tree from R.layout.dialog_menu and pass its root to bind.
 * bind looks up every child id in a fixed order and either hands them all to the private
 * constructor or throws on the first one it does not find. The resulting object never changes:
 * every field is final, assigned once, and non-null, because the constructor is reached only after
 * every lookup has succeeded.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;

/**
 * Instances come only from bind, called directly on an existing view or through inflate, because
 * the constructor is private.
 */
public final class DialogMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding return type can be narrowed to
   * ScrollView. bind casts the given view to this type, so a root of another class whose children
   * are all present fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the seventeen menuItem fields shares its suffix with one tvMenuItemTitle field below.
   * Adding an entry to this class therefore takes a field here, a field there, a constructor
   * parameter for each and a lookup pair in bind.
   */
  @NonNull
  public final LinearLayout menuItemAbout;

  @NonNull
  public final LinearLayout menuItemAudioBoost;

  @NonNull
  public final LinearLayout menuItemAudioBoostFromMenu;

  @NonNull
  public final LinearLayout menuItemClub;

  @NonNull
  public final LinearLayout menuItemDownload;

  @NonNull
  public final LinearLayout menuItemEqualizer;

  @NonNull
  public final LinearLayout menuItemEqualizerFromMenu;

  @NonNull
  public final LinearLayout menuItemExit;

  @NonNull
  public final LinearLayout menuItemKey;

  @NonNull
  public final LinearLayout menuItemNoiseMap;

  @NonNull
  public final LinearLayout menuItemPauseSettings;

  @NonNull
  public final LinearLayout menuItemPresets;

  @NonNull
  public final LinearLayout menuItemRemote;

  @NonNull
  public final LinearLayout menuItemSaveList;

  @NonNull
  public final LinearLayout menuItemSoundLab;

  @NonNull
  public final LinearLayout menuItemTimer;

  @NonNull
  public final LinearLayout menuItemUpdate;

  /**
   * Title views are found by id anywhere under the root, just like the rows, so nothing in this
   * class depends on a title sitting inside its matching row.
   */
  @NonNull
  public final TextView tvMenuItemTitleAbout;

  @NonNull
  public final TextView tvMenuItemTitleAudioBoost;

  @NonNull
  public final TextView tvMenuItemTitleAudioBoostFromMenu;

  @NonNull
  public final TextView tvMenuItemTitleClub;

  @NonNull
  public final TextView tvMenuItemTitleDownload;

  @NonNull
  public final TextView tvMenuItemTitleEqualizer;

  @NonNull
  public final TextView tvMenuItemTitleEqualizerFromMenu;

  @NonNull
  public final TextView tvMenuItemTitleExit;

  @NonNull
  public final TextView tvMenuItemTitleKey;

  @NonNull
  public final TextView tvMenuItemTitleNoiseMap;

  @NonNull
  public final TextView tvMenuItemTitlePauseSettings;

  @NonNull
  public final TextView tvMenuItemTitlePresets;

  @NonNull
  public final TextView tvMenuItemTitleRemote;

  @NonNull
  public final TextView tvMenuItemTitleSaveList;

  @NonNull
  public final TextView tvMenuItemTitleSoundLab;

  @NonNull
  public final TextView tvMenuItemTitleTimer;

  @NonNull
  public final TextView tvMenuItemTitleUpdate;

  /**
   * Takes the root, then the rows, then the titles, in field order. Neighbouring parameters share
   * a type, so swapping two arguments in the call from bind would still compile and bind the wrong
   * views.
   */
  private DialogMenuBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout menuItemAbout, @NonNull LinearLayout menuItemAudioBoost,
      @NonNull LinearLayout menuItemAudioBoostFromMenu, @NonNull LinearLayout menuItemClub,
      @NonNull LinearLayout menuItemDownload, @NonNull LinearLayout menuItemEqualizer,
      @NonNull LinearLayout menuItemEqualizerFromMenu, @NonNull LinearLayout menuItemExit,
      @NonNull LinearLayout menuItemKey, @NonNull LinearLayout menuItemNoiseMap,
      @NonNull LinearLayout menuItemPauseSettings, @NonNull LinearLayout menuItemPresets,
      @NonNull LinearLayout menuItemRemote, @NonNull LinearLayout menuItemSaveList,
      @NonNull LinearLayout menuItemSoundLab, @NonNull LinearLayout menuItemTimer,
      @NonNull LinearLayout menuItemUpdate, @NonNull TextView tvMenuItemTitleAbout,
      @NonNull TextView tvMenuItemTitleAudioBoost,
      @NonNull TextView tvMenuItemTitleAudioBoostFromMenu, @NonNull TextView tvMenuItemTitleClub,
      @NonNull TextView tvMenuItemTitleDownload, @NonNull TextView tvMenuItemTitleEqualizer,
      @NonNull TextView tvMenuItemTitleEqualizerFromMenu, @NonNull TextView tvMenuItemTitleExit,
      @NonNull TextView tvMenuItemTitleKey, @NonNull TextView tvMenuItemTitleNoiseMap,
      @NonNull TextView tvMenuItemTitlePauseSettings, @NonNull TextView tvMenuItemTitlePresets,
      @NonNull TextView tvMenuItemTitleRemote, @NonNull TextView tvMenuItemTitleSaveList,
      @NonNull TextView tvMenuItemTitleSoundLab, @NonNull TextView tvMenuItemTitleTimer,
      @NonNull TextView tvMenuItemTitleUpdate) {
    this.rootView = rootView;
    this.menuItemAbout = menuItemAbout;
    this.menuItemAudioBoost = menuItemAudioBoost;
    this.menuItemAudioBoostFromMenu = menuItemAudioBoostFromMenu;
    this.menuItemClub = menuItemClub;
    this.menuItemDownload = menuItemDownload;
    this.menuItemEqualizer = menuItemEqualizer;
    this.menuItemEqualizerFromMenu = menuItemEqualizerFromMenu;
    this.menuItemExit = menuItemExit;
    this.menuItemKey = menuItemKey;
    this.menuItemNoiseMap = menuItemNoiseMap;
    this.menuItemPauseSettings = menuItemPauseSettings;
    this.menuItemPresets = menuItemPresets;
    this.menuItemRemote = menuItemRemote;
    this.menuItemSaveList = menuItemSaveList;
    this.menuItemSoundLab = menuItemSoundLab;
    this.menuItemTimer = menuItemTimer;
    this.menuItemUpdate = menuItemUpdate;
    this.tvMenuItemTitleAbout = tvMenuItemTitleAbout;
    this.tvMenuItemTitleAudioBoost = tvMenuItemTitleAudioBoost;
    this.tvMenuItemTitleAudioBoostFromMenu = tvMenuItemTitleAudioBoostFromMenu;
    this.tvMenuItemTitleClub = tvMenuItemTitleClub;
    this.tvMenuItemTitleDownload = tvMenuItemTitleDownload;
    this.tvMenuItemTitleEqualizer = tvMenuItemTitleEqualizer;
    this.tvMenuItemTitleEqualizerFromMenu = tvMenuItemTitleEqualizerFromMenu;
    this.tvMenuItemTitleExit = tvMenuItemTitleExit;
    this.tvMenuItemTitleKey = tvMenuItemTitleKey;
    this.tvMenuItemTitleNoiseMap = tvMenuItemTitleNoiseMap;
    this.tvMenuItemTitlePauseSettings = tvMenuItemTitlePauseSettings;
    this.tvMenuItemTitlePresets = tvMenuItemTitlePresets;
    this.tvMenuItemTitleRemote = tvMenuItemTitleRemote;
    this.tvMenuItemTitleSaveList = tvMenuItemTitleSaveList;
    this.tvMenuItemTitleSoundLab = tvMenuItemTitleSoundLab;
    this.tvMenuItemTitleTimer = tvMenuItemTitleTimer;
    this.tvMenuItemTitleUpdate = tvMenuItemTitleUpdate;
  }

  /**
   * Returns the exact view bind received, so after inflate it is the inflated layout root itself.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout params from the XML are not resolved
   * against any container, and the caller must attach getRoot itself.
   */
  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root rather than parent, and bind needs that root. parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView, before any binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a layout missing a required id has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all thirty-four required ids, not only one inflated here,
   * and returns a new binding on each call.
   */
  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run rows first, then titles, each in alphabetical order of suffix. Only the first
      // missing id is reported: if both menuItemTimer and tvMenuItemTitleAbout were absent, the
      // message would name menuItemTimer alone.
      id = R.id.menuItemAbout;
      // findChildViewById returns null rather than throwing, and its generic result is cast to the
      // declared widget type on assignment, so a view with the right id but another class fails
      // here with ClassCastException.
      LinearLayout menuItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAbout == null) {
        break missingId;
      }

      id = R.id.menuItemAudioBoost;
      LinearLayout menuItemAudioBoost = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAudioBoost == null) {
        break missingId;
      }

      id = R.id.menuItemAudioBoostFromMenu;
      LinearLayout menuItemAudioBoostFromMenu = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAudioBoostFromMenu == null) {
        break missingId;
      }

      id = R.id.menuItemClub;
      LinearLayout menuItemClub = ViewBindings.findChildViewById(rootView, id);
      if (menuItemClub == null) {
        break missingId;
      }

      id = R.id.menuItemDownload;
      LinearLayout menuItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDownload == null) {
        break missingId;
      }

      id = R.id.menuItemEqualizer;
      LinearLayout menuItemEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemEqualizer == null) {
        break missingId;
      }

      id = R.id.menuItemEqualizerFromMenu;
      LinearLayout menuItemEqualizerFromMenu = ViewBindings.findChildViewById(rootView, id);
      if (menuItemEqualizerFromMenu == null) {
        break missingId;
      }

      id = R.id.menuItemExit;
      LinearLayout menuItemExit = ViewBindings.findChildViewById(rootView, id);
      if (menuItemExit == null) {
        break missingId;
      }

      id = R.id.menuItemKey;
      LinearLayout menuItemKey = ViewBindings.findChildViewById(rootView, id);
      if (menuItemKey == null) {
        break missingId;
      }

      id = R.id.menuItemNoiseMap;
      LinearLayout menuItemNoiseMap = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNoiseMap == null) {
        break missingId;
      }

      id = R.id.menuItemPauseSettings;
      LinearLayout menuItemPauseSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPauseSettings == null) {
        break missingId;
      }

      id = R.id.menuItemPresets;
      LinearLayout menuItemPresets = ViewBindings.findChildViewById(rootView, id);
      if (menuItemPresets == null) {
        break missingId;
      }

      id = R.id.menuItemRemote;
      LinearLayout menuItemRemote = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRemote == null) {
        break missingId;
      }

      id = R.id.menuItemSaveList;
      LinearLayout menuItemSaveList = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSaveList == null) {
        break missingId;
      }

      id = R.id.menuItemSoundLab;
      LinearLayout menuItemSoundLab = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSoundLab == null) {
        break missingId;
      }

      id = R.id.menuItemTimer;
      LinearLayout menuItemTimer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTimer == null) {
        break missingId;
      }

      id = R.id.menuItemUpdate;
      LinearLayout menuItemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (menuItemUpdate == null) {
        break missingId;
      }

      // Reaching this point means all seventeen rows were found, and from here on only titles can
      // be reported missing.
      id = R.id.tvMenuItemTitleAbout;
      TextView tvMenuItemTitleAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleAbout == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleAudioBoost;
      TextView tvMenuItemTitleAudioBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleAudioBoost == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleAudioBoostFromMenu;
      TextView tvMenuItemTitleAudioBoostFromMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleAudioBoostFromMenu == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleClub;
      TextView tvMenuItemTitleClub = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleClub == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleDownload;
      TextView tvMenuItemTitleDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleDownload == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleEqualizer;
      TextView tvMenuItemTitleEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleEqualizer == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleEqualizerFromMenu;
      TextView tvMenuItemTitleEqualizerFromMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleEqualizerFromMenu == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleExit;
      TextView tvMenuItemTitleExit = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleExit == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleKey;
      TextView tvMenuItemTitleKey = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleKey == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleNoiseMap;
      TextView tvMenuItemTitleNoiseMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleNoiseMap == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitlePauseSettings;
      TextView tvMenuItemTitlePauseSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitlePauseSettings == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitlePresets;
      TextView tvMenuItemTitlePresets = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitlePresets == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleRemote;
      TextView tvMenuItemTitleRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleRemote == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleSaveList;
      TextView tvMenuItemTitleSaveList = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleSaveList == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleSoundLab;
      TextView tvMenuItemTitleSoundLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleSoundLab == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleTimer;
      TextView tvMenuItemTitleTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleTimer == null) {
        break missingId;
      }

      id = R.id.tvMenuItemTitleUpdate;
      TextView tvMenuItemTitleUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemTitleUpdate == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups have succeeded. The ScrollView cast is checked
      // last, so a wrong root type shows up only once every id is present.
      return new DialogMenuBinding((ScrollView) rootView, menuItemAbout, menuItemAudioBoost,
          menuItemAudioBoostFromMenu, menuItemClub, menuItemDownload, menuItemEqualizer,
          menuItemEqualizerFromMenu, menuItemExit, menuItemKey, menuItemNoiseMap,
          menuItemPauseSettings, menuItemPresets, menuItemRemote, menuItemSaveList,
          menuItemSoundLab, menuItemTimer, menuItemUpdate, tvMenuItemTitleAbout,
          tvMenuItemTitleAudioBoost, tvMenuItemTitleAudioBoostFromMenu, tvMenuItemTitleClub,
          tvMenuItemTitleDownload, tvMenuItemTitleEqualizer, tvMenuItemTitleEqualizerFromMenu,
          tvMenuItemTitleExit, tvMenuItemTitleKey, tvMenuItemTitleNoiseMap,
          tvMenuItemTitlePauseSettings, tvMenuItemTitlePresets, tvMenuItemTitleRemote,
          tvMenuItemTitleSaveList, tvMenuItemTitleSoundLab, tvMenuItemTitleTimer,
          tvMenuItemTitleUpdate);
    }
    // id still holds the failing lookup's id because each step assigns it before searching.
    // getResourceName turns it into package:type/entry form, ending in id/menuItemTimer in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise; the message carries the readable resource name
    // instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

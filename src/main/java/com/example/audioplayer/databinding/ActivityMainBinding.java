/*
 * Gives typed access to the views of the activity_main layout so callers use fields instead of
 * looking views up by id. Either inflate overload builds the view tree from the layout and passes
 * it to bind, or a caller that already holds such a tree calls bind directly. bind looks up each
 * id in a fixed order and hands the results to the private constructor, so a returned instance
 * never holds a null view. If any lookup fails, no instance is created and a NullPointerException
 * naming the first missing id is thrown.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

/**
 * Implementing ViewBinding lets generic code reach the top view through getRoot without knowing
 * the concrete binding class.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, held with the
   * ConstraintLayout type it was cast to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup bind has already
   * checked for null, so callers can use it without null checks for the life of the instance.
   */
  @NonNull
  public final MaterialCardView albumArtCard;

  @NonNull
  public final MaterialButton btnAbout;

  @NonNull
  public final MaterialButton btnAddAudio;

  @NonNull
  public final MaterialButton btnClearList;

  @NonNull
  public final MaterialButton btnEqualizer;

  @NonNull
  public final MaterialButton btnHome;

  /**
   * Bound as an ImageView rather than a MaterialButton, so only ImageView and View methods are
   * available on it, unlike the button fields around it.
   */
  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPause;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnShuffle;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnStop;

  @NonNull
  public final MaterialCardView footer;

  @NonNull
  public final ImageView imgAlbumArt;

  @NonNull
  public final ImageView ivVolumeHigh;

  @NonNull
  public final ImageView ivVolumeLow;

  @NonNull
  public final MaterialCardView playbackControlsCard;

  @NonNull
  public final MaterialCardView playlistCard;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A RecyclerView shows nothing until it has an adapter and a layout manager; this binding sets
   * neither, so the caller must.
   */
  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final HorizontalScrollView scrollViewTrackName;

  /**
   * Plain SeekBars report int progress through their own listener type; bind sets no range, value
   * or listener on these or on seekBarTrackProgress.
   */
  @NonNull
  public final SeekBar seekBarPauseMinutes;

  @NonNull
  public final SeekBar seekBarPauseSeconds;

  @NonNull
  public final SeekBar seekBarTrackProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAudioListTitle;

  @NonNull
  public final TextView tvEmptyList;

  @NonNull
  public final TextView tvPauseDurationMinutes;

  @NonNull
  public final TextView tvPauseDurationSeconds;

  @NonNull
  public final TextView tvPauseInfo;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTrackName;

  /**
   * A Material Slider works with float values and change listeners, unlike the int-based SeekBar
   * fields above, so code that handles both must convert.
   */
  @NonNull
  public final Slider volumeSlider;

  /**
   * Private so instances come only from bind, which has already verified every argument; arguments
   * are stored exactly as given.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView albumArtCard, @NonNull MaterialButton btnAbout,
      @NonNull MaterialButton btnAddAudio, @NonNull MaterialButton btnClearList,
      @NonNull MaterialButton btnEqualizer, @NonNull MaterialButton btnHome,
      @NonNull ImageView btnMenu, @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPause,
      @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnShuffle,
      @NonNull MaterialButton btnStart, @NonNull MaterialButton btnStop,
      @NonNull MaterialCardView footer, @NonNull ImageView imgAlbumArt,
      @NonNull ImageView ivVolumeHigh, @NonNull ImageView ivVolumeLow,
      @NonNull MaterialCardView playbackControlsCard, @NonNull MaterialCardView playlistCard,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAudioList,
      @NonNull HorizontalScrollView scrollViewTrackName, @NonNull SeekBar seekBarPauseMinutes,
      @NonNull SeekBar seekBarPauseSeconds, @NonNull SeekBar seekBarTrackProgress,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAudioListTitle,
      @NonNull TextView tvEmptyList, @NonNull TextView tvPauseDurationMinutes,
      @NonNull TextView tvPauseDurationSeconds, @NonNull TextView tvPauseInfo,
      @NonNull TextView tvTimer, @NonNull TextView tvTrackName, @NonNull Slider volumeSlider) {
    this.rootView = rootView;
    this.albumArtCard = albumArtCard;
    this.btnAbout = btnAbout;
    this.btnAddAudio = btnAddAudio;
    this.btnClearList = btnClearList;
    this.btnEqualizer = btnEqualizer;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPrevious = btnPrevious;
    this.btnShuffle = btnShuffle;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.footer = footer;
    this.imgAlbumArt = imgAlbumArt;
    this.ivVolumeHigh = ivVolumeHigh;
    this.ivVolumeLow = ivVolumeLow;
    this.playbackControlsCard = playbackControlsCard;
    this.playlistCard = playlistCard;
    this.progressBar = progressBar;
    this.rvAudioList = rvAudioList;
    this.scrollViewTrackName = scrollViewTrackName;
    this.seekBarPauseMinutes = seekBarPauseMinutes;
    this.seekBarPauseSeconds = seekBarPauseSeconds;
    this.seekBarTrackProgress = seekBarTrackProgress;
    this.toolbar = toolbar;
    this.tvAudioListTitle = tvAudioListTitle;
    this.tvEmptyList = tvEmptyList;
    this.tvPauseDurationMinutes = tvPauseDurationMinutes;
    this.tvPauseDurationSeconds = tvPauseDurationSeconds;
    this.tvPauseInfo = tvPauseInfo;
    this.tvTimer = tvTimer;
    this.tvTrackName = tvTrackName;
    this.volumeSlider = volumeSlider;
  }

  /**
   * Returns the view bind received, not a copy; after the one-argument inflate that root is
   * detached, so the caller still has to place it on screen, for example with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root is inflated detached and has no parent-supplied layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout parameters during inflation; it becomes the root's
   * parent only when attachToParent is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree shaped like activity_main, not only one made by inflate; rootView must
   * be a ConstraintLayout, or the cast when building the instance throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error code below, with id still holding the id that was not found. Example: if btnAbout is
    // absent, id stays R.id.btnAbout and none of the later lookups run.
    missingId: {
      // id is set before each lookup so that the error path can name whichever view failed.
      id = R.id.albumArtCard;
      // A null result means no view with this id was found below rootView; a view with the right
      // id but an incompatible class fails instead with ClassCastException on the assignment to
      // the declared type.
      MaterialCardView albumArtCard = ViewBindings.findChildViewById(rootView, id);
      if (albumArtCard == null) {
        break missingId;
      }

      id = R.id.btnAbout;
      MaterialButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnAddAudio;
      MaterialButton btnAddAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAudio == null) {
        break missingId;
      }

      id = R.id.btnClearList;
      MaterialButton btnClearList = ViewBindings.findChildViewById(rootView, id);
      if (btnClearList == null) {
        break missingId;
      }

      id = R.id.btnEqualizer;
      MaterialButton btnEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (btnEqualizer == null) {
        break missingId;
      }

      id = R.id.btnHome;
      MaterialButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPause;
      MaterialButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnShuffle;
      MaterialButton btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.footer;
      MaterialCardView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.imgAlbumArt;
      ImageView imgAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbumArt == null) {
        break missingId;
      }

      id = R.id.ivVolumeHigh;
      ImageView ivVolumeHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeHigh == null) {
        break missingId;
      }

      id = R.id.ivVolumeLow;
      ImageView ivVolumeLow = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeLow == null) {
        break missingId;
      }

      id = R.id.playbackControlsCard;
      MaterialCardView playbackControlsCard = ViewBindings.findChildViewById(rootView, id);
      if (playbackControlsCard == null) {
        break missingId;
      }

      id = R.id.playlistCard;
      MaterialCardView playlistCard = ViewBindings.findChildViewById(rootView, id);
      if (playlistCard == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAudioList;
      RecyclerView rvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.scrollViewTrackName;
      HorizontalScrollView scrollViewTrackName = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewTrackName == null) {
        break missingId;
      }

      id = R.id.seekBarPauseMinutes;
      SeekBar seekBarPauseMinutes = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPauseMinutes == null) {
        break missingId;
      }

      id = R.id.seekBarPauseSeconds;
      SeekBar seekBarPauseSeconds = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPauseSeconds == null) {
        break missingId;
      }

      id = R.id.seekBarTrackProgress;
      SeekBar seekBarTrackProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTrackProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAudioListTitle;
      TextView tvAudioListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioListTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tvPauseDurationMinutes;
      TextView tvPauseDurationMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseDurationMinutes == null) {
        break missingId;
      }

      id = R.id.tvPauseDurationSeconds;
      TextView tvPauseDurationSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseDurationSeconds == null) {
        break missingId;
      }

      id = R.id.tvPauseInfo;
      TextView tvPauseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseInfo == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTrackName;
      TextView tvTrackName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackName == null) {
        break missingId;
      }

      id = R.id.volumeSlider;
      Slider volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Argument order must match the
      // constructor's parameters; since many share a type, such as the eleven MaterialButtons, a
      // swap would still compile and bind the wrong view to a field.
      return new ActivityMainBinding((ConstraintLayout) rootView, albumArtCard, btnAbout,
          btnAddAudio, btnClearList, btnEqualizer, btnHome, btnMenu, btnNext, btnPause, btnPrevious,
          btnShuffle, btnStart, btnStop, footer, imgAlbumArt, ivVolumeHigh, ivVolumeLow,
          playbackControlsCard, playlistCard, progressBar, rvAudioList, scrollViewTrackName,
          seekBarPauseMinutes, seekBarPauseSeconds, seekBarTrackProgress, toolbar,
          tvAudioListTitle, tvEmptyList, tvPauseDurationMinutes, tvPauseDurationSeconds,
          tvPauseInfo, tvTimer, tvTrackName, volumeSlider);
    }
    // getResourceName turns the numeric id into its full resource name for the message; only the
    // first missing view is reported, though later ones may be absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

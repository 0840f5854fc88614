/*
 * Wraps the item_audio_file view tree, whose root is a CardView, and exposes three TextViews and a
 * Button as non-null fields. inflate builds the tree and passes it to bind. bind resolves each
 * child by ID before constructing the instance and throws on the first one missing.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;

public final class ItemAudioFileBinding implements ViewBinding {
  /**
   * The CardView here comes from androidx.cardview, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView downloadsText;

  @NonNull
  public final TextView fileNameText;

  /**
   * Called only from bind, with arguments in the same order as the fields. Three of them are
   * TextViews, so order mistakes would still compile.
   */
  private ItemAudioFileBinding(@NonNull CardView rootView, @NonNull TextView descriptionText,
      @NonNull Button downloadButton, @NonNull TextView downloadsText,
      @NonNull TextView fileNameText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.downloadButton = downloadButton;
    this.downloadsText = downloadsText;
    this.fileNameText = fileNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. A non-null parent only lends layout parameters, and
    // attaching afterwards requires one.
    View root = inflater.inflate(R.layout.item_audio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadsText;
      TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadsText == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not an androidx CardView.
      return new ItemAudioFileBinding((CardView) rootView, descriptionText, downloadButton,
          downloadsText, fileNameText);
    }
    // If descriptionText alone is missing, id is still R.id.descriptionText and the message ends
    // in com.example.audioplayer:id/descriptionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

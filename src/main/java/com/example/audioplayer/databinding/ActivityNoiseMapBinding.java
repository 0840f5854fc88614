/*
 * Gives typed access to the two views of the activity_noise_map layout, a toolbar and a WebView.
 * inflate builds the tree and passes it to bind, which looks up both ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package com.example.audioplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.audioplayer.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityNoiseMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbarNoiseMap;

  /**
   * The binding only locates the WebView; it loads no content and changes no settings, so the
   * caller does both.
   */
  @NonNull
  public final WebView webViewNoiseMap;

  private ActivityNoiseMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar toolbarNoiseMap, @NonNull WebView webViewNoiseMap) {
    this.rootView = rootView;
    this.toolbarNoiseMap = toolbarNoiseMap;
    this.webViewNoiseMap = webViewNoiseMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoiseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noise_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's id,
    // skipping construction.
    missingId: {
      id = R.id.toolbarNoiseMap;
      MaterialToolbar toolbarNoiseMap = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNoiseMap == null) {
        break missingId;
      }

      id = R.id.webViewNoiseMap;
      WebView webViewNoiseMap = ViewBindings.findChildViewById(rootView, id);
      if (webViewNoiseMap == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though both views were found.
      return new ActivityNoiseMapBinding((ConstraintLayout) rootView, toolbarNoiseMap,
          webViewNoiseMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the loading layout, whose RelativeLayout root holds an AVLoadingIndicatorView and a text
 * view; inflate loads the layout and bind finds both children by ID, throwing a
 * NullPointerException that names the first one absent.
 */
package com.nortatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.nortatia.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView tvLoadDialog;

  private LoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView tvLoadDialog) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvLoadDialog = tvLoadDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the caller to attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      // findViewById searches the root and all its descendants, so the indicator may sit at any
      // depth under the RelativeLayout.
      AVLoadingIndicatorView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_load_dialog;
      TextView tvLoadDialog = rootView.findViewById(id);
      if (tvLoadDialog == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and the root must be a RelativeLayout or the cast
      // throws.
      return new LoadingBinding((RelativeLayout) rootView, loading, tvLoadDialog);
    }
    // id holds the ID of whichever lookup failed, which is the indicator's when both views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_tpos. bind finds iv_back as an ImageView and yinsi_ll as a
 * LinearLayout and stores them, with the LinearLayout root, in a new instance. inflate creates the
 * tree and hands it to bind.
 */
package com.nortatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortatia.R;

public final class ActivityTposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout yinsiLl;

  private ActivityTposBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout yinsiLl) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.yinsiLl = yinsiLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTposBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which requires a non-null parent when it
    // is true.
    View root = inflater.inflate(R.layout.activity_tpos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTposBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so after a break the message names the first view not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.yinsi_ll;
      LinearLayout yinsiLl = rootView.findViewById(id);
      if (yinsiLl == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityTposBinding((LinearLayout) rootView, ivBack, yinsiLl);
    }
    // A missing yinsi_ll produces a NullPointerException naming that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_agent_web. inflate builds the tree and bind finds iv_come as an
 * ImageView and ll as a LinearLayout. The returned object exposes both as fields, and getRoot
 * gives the FrameLayout root.
 */
package com.nortatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortatia.R;

public final class ActivityAgentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCome;

  @NonNull
  public final LinearLayout ll;

  private ActivityAgentWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCome,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.ivCome = ivCome;
    this.ll = ll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout parameters; the view is added below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_come;
      ImageView ivCome = rootView.findViewById(id);
      if (ivCome == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to FrameLayout, so binding a tree
      // with another root type throws ClassCastException.
      return new ActivityAgentWebBinding((FrameLayout) rootView, ivCome, ll);
    }
    // The numeric id becomes its resource name, so a tree without ll reports R.id.ll's name in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

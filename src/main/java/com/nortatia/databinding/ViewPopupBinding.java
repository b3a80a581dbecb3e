/*
 * Gives typed access to the view_popup layout: three ConstraintLayout containers, four text views
 * and two plain views under a ConstraintLayout root. Both inflate overloads share one path that
 * loads the layout, adds it to a parent when asked, and hands the root to bind. bind checks the
 * nine IDs in field order and either builds the binding or throws for the first one absent.
 * Nothing is cached, so each inflate call yields a new view tree and a new binding.
 */
package com.nortatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortatia.R;

public final class ViewPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consCancel;

  @NonNull
  public final ConstraintLayout consPhoto;

  @NonNull
  public final ConstraintLayout consTakePhotos;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPictureOrVideo;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * a view found under rootView.
   */
  private ViewPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consCancel, @NonNull ConstraintLayout consPhoto,
      @NonNull ConstraintLayout consTakePhotos, @NonNull TextView tvCancel,
      @NonNull TextView tvPhoto, @NonNull TextView tvPictureOrVideo, @NonNull TextView tvTakePhoto,
      @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.consCancel = consCancel;
    this.consPhoto = consPhoto;
    this.consTakePhotos = consTakePhotos;
    this.tvCancel = tvCancel;
    this.tvPhoto = tvPhoto;
    this.tvPictureOrVideo = tvPictureOrVideo;
    this.tvTakePhoto = tvTakePhoto;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, which is the view a caller places on screen.
    return rootView;
  }

  @NonNull
  public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even with a parent, so inflate returns this layout's root; when
    // attachToParent is true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cons_photo is absent, id equals R.id.cons_photo when the break reaches the
    // throw, and the seven lookups after it are skipped.
    missingId: {
      id = R.id.cons_cancel;
      ConstraintLayout consCancel = rootView.findViewById(id);
      if (consCancel == null) {
        break missingId;
      }

      id = R.id.cons_photo;
      ConstraintLayout consPhoto = rootView.findViewById(id);
      if (consPhoto == null) {
        break missingId;
      }

      id = R.id.cons_take_photos;
      ConstraintLayout consTakePhotos = rootView.findViewById(id);
      if (consTakePhotos == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_picture_or_video;
      TextView tvPictureOrVideo = rootView.findViewById(id);
      if (tvPictureOrVideo == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = rootView.findViewById(id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new ViewPopupBinding((ConstraintLayout) rootView, consCancel, consPhoto,
          consTakePhotos, tvCancel, tvPhoto, tvPictureOrVideo, tvTakePhoto, viewLine, viewLine1);
    }
    // The NullPointerException carries the resource name of that ID, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

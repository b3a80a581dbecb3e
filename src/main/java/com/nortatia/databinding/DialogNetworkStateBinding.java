/*
 * View binding for dialog_network_state. bind finds the two TextViews tv_dialog_close and
 * tv_dialog_setting, and getRoot returns the LinearLayout that holds them. The root is the view
 * handed to a dialog's content, and inflate or bind must run before the fields are used.
 */
package com.nortatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortatia.R;

public final class DialogNetworkStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogClose;

  @NonNull
  public final TextView tvDialogSetting;

  private DialogNetworkStateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogClose,
      @NonNull TextView tvDialogSetting) {
    this.rootView = rootView;
    this.tvDialogClose = tvDialogClose;
    this.tvDialogSetting = tvDialogSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits a dialog's content view that has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply only layout parameters; adding is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_network_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkStateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies which TextView was not found.
    int id;
    missingId: {
      id = R.id.tv_dialog_close;
      TextView tvDialogClose = rootView.findViewById(id);
      if (tvDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_setting;
      TextView tvDialogSetting = rootView.findViewById(id);
      if (tvDialogSetting == null) {
        break missingId;
      }

      // Reached only when both TextViews exist; the root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new DialogNetworkStateBinding((LinearLayout) rootView, tvDialogClose, tvDialogSetting);
    }
    // Example: a tree lacking tv_dialog_setting reports that resource name, because
    // tv_dialog_close was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package cn.yhq.dialog.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the cn.yhq dialog library's DialogBuilder, which no registry here serves: it builds
 * Android's AlertDialog.
 */
public class DialogBuilder {

    private final AlertDialog.Builder builder;
    private CharSequence positiveButtonText;
    private DialogInterface.OnClickListener positiveListener;

    private DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static DialogBuilder alertDialog(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public DialogBuilder setPositiveButtonText(CharSequence text) {
        positiveButtonText = text;
        return this;
    }

    public DialogBuilder setOnPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public AlertDialog create() {
        return builder.setPositiveButton(positiveButtonText, positiveListener).create();
    }
}

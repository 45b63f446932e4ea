/*
 * ConfirmDialogBuilder collects a message and the texts and listeners for two buttons. create then
 * makes a new ConfirmDialog and sets them on it. Only the builder, subclasses and this package can
 * reach the protected constructor.
 */
package com.renralio.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message with a confirm and a cancel button.
 */
public class ConfirmDialog extends AlertDialog {

    protected ConfirmDialog(Context context) {
        super(context);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public ConfirmDialog create() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage(message);
            // TextUtils.isEmpty covers both null and empty text, so an unset button still shows
            // its default label. A null listener gives a button that only dismisses.
            dialog.setButton(BUTTON_POSITIVE, TextUtils.isEmpty(positiveText) ? "OK" : positiveText, positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, TextUtils.isEmpty(negativeText) ? "Cancel" : negativeText, negativeListener);
            return dialog;
        }
    }
}

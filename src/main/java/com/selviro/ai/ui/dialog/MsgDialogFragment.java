/*
 * Builds a platform AlertDialog from fields set on the fragment beforehand; onCreateDialog reads
 * them once, when the dialog is made, and routes both buttons to one optional OnDialogClick
 * listener. Each button closes the dialog whether or not a listener is set.
 */
package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in message dialog: optional icon and title, a message, a confirm button and, when
 * setShowCancel(true) (the default), a cancel button. Set everything before show().
 */
public class MsgDialogFragment extends DialogFragment {

    /**
     * onConfirm follows the confirm button, onCancel only the cancel button; leaving with back or
     * an outside touch calls neither.
     */
    public interface OnDialogClick {
        void onConfirm();

        void onCancel();
    }

    private String title;
    private String msg;
    private int iconResId = 0;
    private boolean showCancel = true;
    private OnDialogClick onDialogClick;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 0 shows no icon.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onDialogClick != null) onDialogClick.onConfirm();
                });
        if (title != null) {
            builder.setTitle(title);
        }
        // Only 0 skips the icon; any other value goes to the builder as a drawable resource id.
        if (iconResId != 0) {
            builder.setIcon(iconResId);
        }
        // With false the dialog has the confirm button alone, so onCancel is never called.
        if (showCancel) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (onDialogClick != null) onDialogClick.onCancel();
            });
        }
        return builder.create();
    }
}

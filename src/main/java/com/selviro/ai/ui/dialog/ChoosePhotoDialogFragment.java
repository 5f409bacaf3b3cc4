package com.selviro.ai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in avatar source picker: a list of two choices, take a picture or pick one from the
 * gallery, and a cancel button. The chosen item is reported through the callback set with
 * setCallBack; the dialog closes in every case.
 */
public class ChoosePhotoDialogFragment extends DialogFragment {

    public interface IPhotoCallBack {
        void onClickCamera();

        void onClickPhotos();
    }

    private IPhotoCallBack callBack;

    public void setCallBack(IPhotoCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] items = {
                getString(com.luck.picture.lib.R.string.ps_photograph),
                getString(com.luck.picture.lib.R.string.ps_camera_roll)
        };
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    if (callBack == null) return;
                    if (which == 0) {
                        callBack.onClickCamera();
                    } else {
                        callBack.onClickPhotos();
                    }
                })
                .setNegativeButton(com.luck.picture.lib.R.string.ps_cancel, null)
                .create();
    }
}

/*
 * Lets the signed-in user view and change profile details: it shows avatar, nickname and phone or
 * email, changes the avatar, and handles logout and account deletion. Tapping the avatar row opens
 * a choose-photo dialog, checks the needed permission, captures or picks an image with
 * PictureSelector, shrinks it with Luban, uploads the file through UserViewModel to get a URL and
 * then saves that URL as the avatar. One MsgDialogFragment is reused for tips, permission prompts
 * and results. Each instance joins the shared WookApi.activities list, which logout and deletion
 * walk to finish the tracked screens.
 */
package com.priderio.music.module.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.priderio.music.module.ui.activity.utils.LoginManager;
import com.priderio.music.module.ui.api.WookApi;
import com.priderio.music.module.ui.databinding.ActivityUserInfoBinding;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.ChoosePhotoDialogFragment;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.ActivityUtil;
import com.selviro.ai.util.LogUtil;
import com.selviro.ai.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {

    /**
     * Set in initData and used by logout, account deletion and the avatar upload chain.
     */
    private UserViewModel viewModel;

    /**
     * Created once with the activity; showChoosePhotoDialogFragment checks isAdded before showing
     * it, since one fragment instance cannot be added twice.
     */
    private final ChoosePhotoDialogFragment choosePhotoDialogFragment = new ChoosePhotoDialogFragment();

    /**
     * One dialog serves tips, permission prompts and results. showMsgDialog shows a result with no
     * title and only its own click handler (none when not given).
     */
    private MsgDialogFragment msgDialogFragment = new MsgDialogFragment();

    @Override
    protected ActivityUserInfoBinding getViewBinding() {
        return ActivityUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        makeStatusBarTransparent(this);
        // Registers this screen in the shared list that logout and account deletion walk to finish
        // every tracked activity; onDestroy removes it again.
        WookApi.activities.add(this);

        // When WookApi.isCn is false the account row is relabelled with the edit_email string,
        // matching updateUserInfoUI, which then shows the email rather than the user name.
        if (!WookApi.isCn) {
            binding.tvPhone.setText(getString(R.string.edit_email));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WookApi.activities.remove(this);
    }

    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor take effect; the two layout flags let content draw beneath the status
        // bar while keeping insets stable.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flag = window.getDecorView().getSystemUiVisibility();
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flag);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from LoginManager on every resume, so the screen reflects the stored user after
        // returning from the edit screens or a photo picker.
        updateUserInfoUI();
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llAvatar.setOnClickListener(v -> {
            showChoosePhotoDialogFragment();
        });

        binding.llNickname.setOnClickListener(v -> ActivityUtil.jump(this, NickNameActivity.class));
        binding.llPhoneEdit.setOnClickListener(v -> ActivityUtil.jump(this, EditPhoneOrEmailActivity.class));
        binding.llPassword.setOnClickListener(v -> ActivityUtil.jump(this, EditPasswordActivity.class));
        binding.deleteUser.setOnClickListener(v -> {
            showAccountDeleteDialog();
        });
        binding.loginOut.setOnClickListener(v -> {
            viewModel.logout();

            // LoginActivity is started before the loop finishes every tracked activity, this one
            // included, and clearing afterwards leaves the list empty for the next session.
            startActivity(new Intent(this, LoginActivity.class));

            for (Activity activity : WookApi.activities) {
                activity.finish();
            }
            WookApi.activities.clear();
        });
    }

    private void showAccountDeleteDialog() {
        if (msgDialogFragment == null) {
            msgDialogFragment = new MsgDialogFragment();
        }
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(getString(R.string.delete_account_tip));
        msgDialogFragment.setOnDialogClick(new MsgDialogFragment.OnDialogClick() {
            @Override
            public void onConfirm() {
                // Deletion runs only after the user confirms; on success a result dialog appears,
                // and only its confirm button refreshes the UI, opens LoginActivity and finishes
                // every tracked activity, the same exit as logout.
                viewModel.deleteUser(new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        showMsgDialog(true, getString(R.string.delete_account_success), new MsgDialogFragment.OnDialogClick() {
                            @Override
                            public void onConfirm() {
                                updateUserInfoUI();
                                startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                                for (Activity activity : WookApi.activities) {
                                    activity.finish();
                                }
                                WookApi.activities.clear();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        // Failure shows an error dialog with no click handler, leaving the user on
                        // this screen.
                        showMsgDialog(false, getString(R.string.delete_account_fail));
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void showChoosePhotoDialogFragment() {
        // Repeated taps while the dialog is showing are ignored.
        if (choosePhotoDialogFragment.isAdded()) return;
        choosePhotoDialogFragment.show(getSupportFragmentManager(), TAG);
        // The callback is set right after show; show commits asynchronously, so the callback is in
        // place before the dialog's buttons can be tapped.
        choosePhotoDialogFragment.setCallBack(new ChoosePhotoDialogFragment.IPhotoCallBack() {
            @Override
            public void onClickCamera() {
                // Without camera permission an explanatory dialog appears first; the system
                // request starts only on confirm, and the camera opens only when every requested
                // permission came back granted. No other outcome is handled here.
                if (!XXPermissions.isGranted(UserInfoActivity.this, Manifest.permission.CAMERA)) {
                    showPermissionDialog(getString(R.string.camera_permission_prompt2), new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            XXPermissions.with(UserInfoActivity.this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        openCamera();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    openCamera();
                }
            }

            @Override
            public void onClickPhotos() {
                String permission;
                // From API 33 (TIRAMISU) picking images needs READ_MEDIA_IMAGES, as
                // READ_EXTERNAL_STORAGE no longer grants media access there; older versions use
                // the storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                }
                if (!XXPermissions.isGranted(UserInfoActivity.this, permission)) {
                    showPermissionDialog(getString(R.string.storage_permission_prompt), new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            XXPermissions.with(UserInfoActivity.this).permission(permission).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        openGallery();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    openGallery();
                }
            }
        });
    }

    private void showPermissionDialog(String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // Returns silently if the shared dialog is already showing, so a prompt is dropped rather
        // than stacked on another message.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(0);
        msgDialogFragment.setShowCancel(true);
        msgDialogFragment.setTitle(getString(R.string.tip));
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);
        msgDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    private void openGallery() {
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> {
                    getLubanLaunch(context, source, call);
                })
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is used. The compressed path wins; when compression
                        // reported no path the real path is used, and if both are empty nothing is
                        // uploaded and no message is shown.
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) return;
                        String path = "";
                        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                            path = localMedia.getCompressPath();
                        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        }
                        if (StringUtil.isNullOrEmpty(path)) return;
                        LogUtil.info(TAG, "choose path = " + path);
                        editAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the picker is reported with the same failure message as a
                        // failed upload.
                        showMsgDialog(false, getString(R.string.modification_failed));
                    }
                });
    }

    private void updateUserInfoUI() {
        // Logged in with no stored UserInfo returns early; logged out only resets the avatar and
        // leaves the name and account text as they are.
        if (LoginManager.getInstance().isLogin()) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo == null) {
                return;
            }
            if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {

                binding.ivUserAvatar.setImageResource(com.priderio.music.resource.R.mipmap.icon_def_user_header);
            } else {
                Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserAvatar);
            }

            binding.userName.setText(userInfo.getNickName());
            // The same WookApi.isCn switch as initView decides whether the account line shows the
            // user name or the email.
            if (WookApi.isCn) {
                binding.userPhone.setText(userInfo.getUserName());
            } else {
                binding.userPhone.setText(userInfo.getEmail());
            }

        } else {
            binding.ivUserAvatar.setImageResource(com.priderio.music.resource.R.mipmap.icon_def_user_header);
        }
    }

    private void editAvatar(String path) {
        // Two steps: the local file is uploaded to obtain a URL, then that URL is saved as the
        // avatar. Either failure shows the same error message; only full success shows the success
        // dialog and reloads the UI.
        viewModel.uploadPic(path, new UserViewModel.IDataCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                LogUtil.info(TAG, "url = " + url);
                viewModel.editAvatar(url, new UserViewModel.IDataCallBack<Boolean>() {
                    @Override
                    public void onSuccess(Boolean msg) {
                        showMsgDialog(true, getString(R.string.modification_successful));
                        updateUserInfoUI();
                    }

                    @Override
                    public void onFail() {
                        showMsgDialog(false, getString(R.string.modification_failed));
                    }
                });
            }

            @Override
            public void onFail() {
                showMsgDialog(false, getString(R.string.modification_failed));
            }
        });
    }

    private void openCamera() {
        // Same flow as openGallery but through the camera and forResult; the result handling below
        // matches it step for step.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine((CompressFileEngine) (context, source, call) -> {
                    getLubanLaunch(context, source, call);
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) return;
                        String path = "";
                        if (!StringUtil.isNullOrEmpty(localMedia.getCompressPath())) {
                            path = localMedia.getCompressPath();
                        } else if (!StringUtil.isNullOrEmpty(localMedia.getRealPath())) {
                            path = localMedia.getRealPath();
                        }
                        if (StringUtil.isNullOrEmpty(path)) return;
                        LogUtil.info(TAG, "choose path = " + path);
                        editAvatar(path);
                    }

                    @Override
                    public void onCancel() {
                        showMsgDialog(false, getString(R.string.modification_failed));
                    }
                });
    }

    private void getLubanLaunch(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) is Luban's size threshold in kilobytes below which a file is passed
        // through uncompressed.
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        LogUtil.info(TAG, "luban onSuccess " + compressFile.getAbsolutePath());
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        LogUtil.error(TAG, "luban error = " + e);
                        if (call != null) {
                            // On error null is reported for that source, so no compress path is
                            // set and the result handlers fall back to getRealPath.
                            call.onCallback(source, null);
                        }
                    }
                })
                .launch();
    }

    private void showMsgDialog(boolean isSuccess, String msg) {
        showMsgDialog(isSuccess, msg, null);
    }

    private void showMsgDialog(boolean isSuccess, String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        // Every setting is reset because the instance is shared with the tip dialogs; for example
        // a prior permission prompt left a title and a cancel button that must not carry over into
        // a result.
        if (msgDialogFragment.isAdded()) return;
        msgDialogFragment.setIconResId(isSuccess ? R.drawable.ai_ic_ok : com.priderio.music.resource.R.drawable.ic_error);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setTitle(null);
        msgDialogFragment.setMsg(msg);
        msgDialogFragment.setOnDialogClick(onDialogClick);
        // commitAllowingStateLoss lets the dialog be added from network callbacks that arrive
        // after the activity saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(msgDialogFragment, TAG).commitAllowingStateLoss();
    }
}

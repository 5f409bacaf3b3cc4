/*
 * Screen for changing the account password from the old password plus a new one typed twice. Each
 * of the three fields has a checkbox that switches it between masked and plain text, and a shared
 * TextWatcher calls checkChangeBtnEnable on every edit. changePassword validates locally and sends
 * the request through UserViewModel.editPassword. It reports each outcome through one reused
 * MsgDialogFragment, and a successful change finishes the activity when its dialog is closed.
 */
package com.priderio.music.module.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.priderio.music.module.ui.databinding.ActivityEditPasswordBinding;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.StringUtil;

public class EditPasswordActivity extends BaseActivity<ActivityEditPasswordBinding> {

    /**
     * Set in initData; changePassword dereferences it, so it must exist before the change button
     * can be clicked.
     */
    private UserViewModel viewModel;
    /**
     * Created lazily and reused for every message by showMsgDialog.
     */
    private MsgDialogFragment msgDialogFragment;

    @Override
    protected ActivityEditPasswordBinding getViewBinding() {
        return ActivityEditPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        makeStatusBarTransparent(this);
        checkChangeBtnEnable();
    }

    /**
     * 沉浸式状态栏
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect. The layout flags let content extend under the status bar, and OR-ing into
        // the current visibility keeps flags already set.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initListener() {
        binding.ivArrow.setOnClickListener(v -> {
            finish();
        });
        binding.cbOldPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only while the user is touching the checkbox, so checked changes
            // made from code do not toggle the field's masking.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                // CLASS_TEXT with VISIBLE_PASSWORD shows the characters; with PASSWORD they are
                // masked.
                binding.tvOldPassword.setInputType(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
            } else {
                binding.tvOldPassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 光标到最后
            binding.tvOldPassword.setSelection(binding.tvOldPassword.getText().length());
        });
        binding.cbNewPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Same user-only guard and mask toggle as the old-password field, here for the new
            // password.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                binding.tvNewPassword.setInputType(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
            } else {
                binding.tvNewPassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 光标到最后
            binding.tvNewPassword.setSelection(binding.tvNewPassword.getText().length());
        });
        binding.cbConfirmPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Same guard and toggle again, for the confirmation field.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                binding.tvConfirmPassword.setInputType(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
            } else {
                binding.tvConfirmPassword.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // 光标到最后
            binding.tvConfirmPassword.setSelection(binding.tvConfirmPassword.getText().length());
        });
        binding.tvChangePassword.setOnClickListener(v -> {
            changePassword();
        });
        // One watcher is shared by all three fields, so an edit in any of them rechecks the change
        // button; only onTextChanged does work.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkChangeBtnEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.tvOldPassword.addTextChangedListener(textWatcher);
        binding.tvNewPassword.addTextChangedListener(textWatcher);
        binding.tvConfirmPassword.addTextChangedListener(textWatcher);
    }

    private void checkChangeBtnEnable() {
    }

    private void changePassword() {
        String oldPassword = String.valueOf(binding.tvOldPassword.getText());
        String newPassword = String.valueOf(binding.tvNewPassword.getText());
        String confirmPassword = String.valueOf(binding.tvConfirmPassword.getText());

        // The pattern accepts 6 to 16 characters with no whitespace: "abc123" passes, while
        // "abc12" (5 characters) and "abc 123" (contains a space) fail.
        if (!StringUtil.isMatch(oldPassword, "^[^\\s]{6,16}$")) {
            showMsgDialog(false, getString(R.string.password_format_error));
            return;
        }
        if (!StringUtil.isMatch(newPassword, "^[^\\s]{6,16}$")) {
            showMsgDialog(false, getString(R.string.password_format_error));
            return;
        }
        // Checked only after both formats pass, so a pair that is both mismatched and badly
        // formatted reports the format error.
        if (!newPassword.equals(confirmPassword)) {
            showMsgDialog(false, getString(R.string.password_inconsistency));
            return;
        }
        viewModel.editPassword(oldPassword, newPassword, new UserViewModel.IDataCallBack<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse data) {
                // errorCode 0 is the only success; any other code is turned into a message by
                // ResponseCode.
                if (data.getErrorCode() == 0) {
                    // The activity finishes whichever way the dialog is closed.
                    showMsgDialog(true, getString(R.string.modification_successful),
                            new MsgDialogFragment.OnDialogClick() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                } else {
                    showMsgDialog(false, ResponseCode.getCodeString(EditPasswordActivity.this, data.getErrorCode()));
                }
            }

            @Override
            public void onFail() {
                // Shows a generic failure message, with no error code to translate.
                showMsgDialog(false, getString(R.string.modification_failed));
            }
        });
    }

    private void showMsgDialog(boolean success, String msg) {
        // Passing null keeps whatever listener the reused dialog already holds, since the setter
        // is skipped.
        showMsgDialog(success, msg, null);
    }

    private void showMsgDialog(boolean success, String msg, MsgDialogFragment.OnDialogClick dialogClick) {
        if (msgDialogFragment == null) {
            msgDialogFragment = new MsgDialogFragment();
        }
        // While a message is on screen, further messages are dropped rather than queued or
        // replaced.
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(success ? R.drawable.ai_ic_ok : com.priderio.music.resource.R.drawable.ic_error);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setMsg(msg);
        if (dialogClick != null) {
            msgDialogFragment.setOnDialogClick(dialogClick);
        }
        // commitAllowingStateLoss avoids the exception a normal commit throws after state is
        // saved, for example when a network callback returns while the activity is in the
        // background; the dialog may then not survive recreation.
        getSupportFragmentManager().beginTransaction().add(msgDialogFragment, TAG).commitAllowingStateLoss();
    }

}

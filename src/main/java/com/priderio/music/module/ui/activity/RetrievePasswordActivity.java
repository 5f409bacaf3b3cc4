/*
 * Runs the password-reset screen: the user enters an id, a verification code and a new password.
 * Tapping the get-code text checks the id by region and calls viewModel.sendVerifyCode with type
 * "2". If that succeeds, it starts a 60 s countdown, and isCounting blocks repeat requests until
 * it ends. Tapping the reset text runs handleRetrievePassword, which accepts either a phone number
 * or an email, then checks the password and the code before calling viewModel.resetPassword.
 * Results appear in one reused message dialog, and after a successful reset the screen closes.
 */
package com.priderio.music.module.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.priderio.music.module.ui.api.WookApi;
import com.priderio.music.module.ui.databinding.ActivityRetrievePasswordBinding;
import com.priderio.music.module.ui.dialog.LoadingDialogFragment;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.constant.ApiConstant;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.LogUtil;
import com.selviro.ai.util.MultiLanguageUtil;
import com.selviro.ai.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<ActivityRetrievePasswordBinding> {

    /**
     * Assigned in initData and used for both the code request and the reset call.
     */
    private UserViewModel viewModel;
    /**
     * Created on first use and reused; while it is showing, new messages are dropped.
     */
    private MsgDialogFragment msgDialogFragment;
    // 请求中提示
    private LoadingDialogFragment loadingDialogFragment;

    /**
     * Creates the loading dialog on first use and skips showing it when it is already added,
     * because adding an added fragment again throws. Each callback dismisses it.
     */
    public void showLoading() {
        if (this.loadingDialogFragment == null) {
            this.loadingDialogFragment = new LoadingDialogFragment(null);
        }

        if (this.loadingDialogFragment.isAdded()) {
            return;
        }
        this.loadingDialogFragment.show(getSupportFragmentManager(), "register");
    }

    // 倒计时进行中
    private boolean isCounting;

    // 60s 倒数计时器
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, rounded down: 12900 ms remaining shows "12s".
            String seconds = String.valueOf((int) (millisUntilFinished / 1000));
            // When there is no binding, the tick is ignored.
            if (binding == null) {
                return;
            }
            binding.tvGetVcode.setText(seconds + "s");
        }

        @Override
        public void onFinish() {
            // The flag is cleared even when there is no binding, so later get-code taps work
            // again.
            isCounting = false;
            if (binding == null) {
                return;
            }
            changeGetVcodeColor();
            binding.tvGetVcode.setText(R.string.get_vcode);
        }
    };

    /**
     * 更改取验证码 颜色
     */
    private void changeGetVcodeColor() {
        // 判断邮箱是否正确了
        boolean isEmailOk = StringUtil.isMatch(binding.tvUserId.getText().toString(),
                "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        // Black when the id matches the email pattern and light grey otherwise. Neither isCounting
        // nor the region affects the color here.
        binding.tvGetVcode.setTextColor(getColor(isEmailOk ? com.priderio.music.resource.R.color.black
                : com.luck.picture.lib.R.color.ps_color_light_grey));
    }

    @Override
    protected ActivityRetrievePasswordBinding getViewBinding() {
        return ActivityRetrievePasswordBinding.inflate(getLayoutInflater());
    }

    /**
     * Only the isCn branch changes the id field; otherwise the hint and input type from the layout
     * stay as they are.
     */
    @Override
    protected void initView() {
        // 透明状态栏
        makeStatusBarTransparent(this);
        // 国区用户找回密码时是手机号
        if (WookApi.isCn) {
            // The input type ORs TYPE_CLASS_NUMBER (2) with TYPE_CLASS_PHONE (3), which gives 3,
            // the phone class.
            binding.tvUserId.setHint(R.string.please_input_phone);
            // 使用数字加*#输入的键盘
            binding.tvUserId.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected void initData() {
        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initListener() {
        // 箭头返回
        binding.ivArrow.setOnClickListener(v -> finish());

        // 获取验证码
        binding.tvGetVcode.setOnClickListener(v -> {
            // Taps are ignored while the countdown runs.
            if (isCounting) {
                return;
            }
            // Type "2" asks for a password-reset code.
            String type = String.valueOf(2);
            String userId = String.valueOf(binding.tvUserId.getText());
            // The language code comes from the app locale.
            String language = String.valueOf(ApiConstant.getLanguageCode(MultiLanguageUtil.getAppLocale(this)));
            // 国区用户判断手机号, 主区用户判断邮箱
            if (WookApi.isCn) {
                boolean isPhoneOk = StringUtil.isMatch(userId, "^\\d{11}$");
                if (!isPhoneOk) {
                    showMsgDialog(false, getString(R.string.phone_format_error));
                    return;
                }
            } else {
                boolean isEmailOk = StringUtil.isMatch(userId, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
                if (!isEmailOk) {
                    showMsgDialog(false, getString(R.string.email_format_error));
                    return;
                }
            }
            changeGetVcodeColor();
            showLoading();
            // Sends the literal "86", the id, the type and the language code.
            viewModel.sendVerifyCode("86", userId, type, language, new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    // The loading dialog is dismissed first on every response path.
                    loadingDialogFragment.dismissAllowingStateLoss();
                    if (response.isSuccessful()) {
                        CommonResponse commonResponse = response.body();
                        LogUtil.info(TAG, "sendVerifyCode = " + commonResponse);
                        // When the body is empty, this returns with no message and no color
                        // refresh.
                        if (commonResponse == null) {
                            return;
                        }
                        int errorCode = commonResponse.getErrorCode();
                        // Error code 0 means the code was sent: isCounting is set, the countdown
                        // starts and a success message appears.
                        if (errorCode == 0) {
                            isCounting = true;
                            changeGetVcodeColor();
                            countDownTimer.start();
                            showMsgDialog(true, getString(R.string.get_vcode_success));
                            changeGetVcodeColor();
                        } else {
                            // A nonzero code is turned into a message by ResponseCode.
                            showMsgDialog(false, ResponseCode.getCodeString(RetrievePasswordActivity.this, errorCode));
                            changeGetVcodeColor();
                        }
                    } else {
                        showMsgDialog(false, getString(R.string.get_vcode_failed));
                        changeGetVcodeColor();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // Shows a generic failure message; the color is not refreshed on this path.
                    loadingDialogFragment.dismissAllowingStateLoss();
                    showMsgDialog(false, getString(R.string.get_vcode_failed));
                }
            });
        });

        // 点击清除 用户Id
        binding.ivUserIdClear.setOnClickListener(v -> binding.tvUserId.setText(""));

        // 设置密码的可见性
        binding.cbPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a real press on the box changes the password visibility.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor back to the end after the input-type change.
            binding.tvPassword.setSelection(binding.tvPassword.getText().length());
        });

        // 点击找回密码
        binding.tvRetrievePassword.setOnClickListener(v -> handleRetrievePassword());

        // Attached to all three fields; every edit refreshes the get-code color, but only the id
        // text affects it.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeGetVcodeColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvVcode.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Clears translucent-status mode and turns on bar background drawing, which setStatusBarColor
     * needs. Adds the stable and fullscreen layout flags to the existing ones so content draws
     * under the bar, then makes the bar transparent.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | uiFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 找回密码业务处理
     */
    private void handleRetrievePassword() {
        String userId = String.valueOf(binding.tvUserId.getText());
        String vcode = String.valueOf(binding.tvVcode.getText());
        String password = String.valueOf(binding.tvPassword.getText());

        // Both patterns are checked whatever the region, so "12345678901" is accepted as a phone
        // number even when isCn is false.
        boolean isPhoneOk = StringUtil.isMatch(userId, "^\\d{11}$");
        boolean isEmailOk = StringUtil.isMatch(userId, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        // 用户Id校验
        if (!isPhoneOk && !isEmailOk) {
            // Rejected only when the id matches neither the phone pattern nor the email pattern.
            showMsgDialog(false, getString(R.string.mobile_number_or_email_format_error));
            return;
        }
        // 密码校验
        boolean isPasswordOk = StringUtil.isMatch(password, "^[^\\s]{6,16}$");
        // The password must be 6 to 16 non-whitespace characters: "abc12" is too short and "pass
        // word" contains a space.
        if (!isPasswordOk) {
            showMsgDialog(false, getString(R.string.password_format_error));
            return;
        }

        // 验证码校验
        if (StringUtil.isNullOrEmpty(vcode) || vcode.length() < 4) {
            // The code needs at least 4 characters; "12" is rejected.
            showMsgDialog(false, getString(R.string.vcode_format_error));
            return;
        }

        showLoading();
        // The same password value is passed for both password parameters.
        viewModel.resetPassword("86", userId, vcode, password, password, new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loadingDialogFragment.dismissAllowingStateLoss();
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    // Counts as success only when the body is present and its error code is 0.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        showMsgDialog(true, getString(R.string.retrieve_password_success),
                                new MsgDialogFragment.OnDialogClick() {
                                    @Override
                                    public void onConfirm() {
                                        // Either button closes the screen after a successful
                                        // reset.
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        finish();
                                    }
                                });
                    } else if (commonResponse == null) {
                        showMsgDialog(false, getString(R.string.retrieve_password_fail));
                    } else {
                        showMsgDialog(false, ResponseCode.getCodeString(RetrievePasswordActivity.this, commonResponse.getErrorCode()));
                    }
                } else {
                    showMsgDialog(false, getString(R.string.retrieve_password_fail));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loadingDialogFragment.dismissAllowingStateLoss();
                showMsgDialog(false, getString(R.string.retrieve_password_fail));
            }
        });
    }

    private void showMsgDialog(boolean isCorrect, String msg) {
        showMsgDialog(isCorrect, msg, null);
    }

    /**
     * One fragment is reused. If it is already added, the call returns. A null listener keeps the
     * previous one, and the icon follows isCorrect.
     */
    private void showMsgDialog(boolean isCorrect, String msg, MsgDialogFragment.OnDialogClick onDialogClick) {
        if (this.msgDialogFragment == null) {
            this.msgDialogFragment = new MsgDialogFragment();
        }
        if (this.msgDialogFragment.isAdded()) {
            return;
        }
        this.msgDialogFragment.setIconResId(isCorrect ? R.drawable.ai_ic_ok : com.priderio.music.resource.R.drawable.ic_error);
        this.msgDialogFragment.setShowCancel(false);
        this.msgDialogFragment.setMsg(msg);
        if (onDialogClick != null) {
            this.msgDialogFragment.setOnDialogClick(onDialogClick);
        }
        // commitAllowingStateLoss lets a late callback add the dialog after the state was saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction().add(this.msgDialogFragment, TAG).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop once the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

/*
 * Runs the sign-up screen, where the user enters an id, a verification code and a password. The id
 * is an 11-digit phone number when WookApi.isCn is set and an email address otherwise. Tapping the
 * get-code text checks the id and calls viewModel.sendVerifyCode with type "1". If that succeeds,
 * it starts a 60 s countdown, and isCounting blocks new requests until it ends. Tapping register
 * runs handleRegisterUser, which checks the agreement box, the id, the code and the password, in
 * that order, before calling viewModel.registerUser. The text watcher, the countdown and both
 * callbacks all refresh the get-code color through changeGetVcodeColor. Every result is shown in
 * one reused message dialog.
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
import com.priderio.music.module.ui.databinding.ActivityRegisterBinding;
import com.priderio.music.module.ui.dialog.LoadingDialogFragment;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.constant.ApiConstant;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.ActivityUtil;
import com.selviro.ai.util.AnimUtil;
import com.selviro.ai.util.LogUtil;
import com.selviro.ai.util.MultiLanguageUtil;
import com.selviro.ai.util.StringUtil;
import com.selviro.ai.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * Assigned in initData; both network calls go through it, so the click handlers rely on
     * initData having run first.
     */
    private UserViewModel viewModel;
    /**
     * Created on first use and reused for every message; while it is on screen, any new message is
     * dropped rather than queued.
     */
    private MsgDialogFragment msgDialogFragment;
    // 请求中提示
    private LoadingDialogFragment loadingDialogFragment;
    // 倒计时进行中
    private boolean isCounting;

    /**
     * Creates the loading dialog on first use and skips showing it when it is already added,
     * because showing an added fragment again throws. Every network callback below dismisses it.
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

    // 60s 倒数计时器
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45800 ms remaining shows as "45s".
            String seconds = String.valueOf((int) (millisUntilFinished / 1000));
            // The tick can arrive when there is no binding; in that case the label update is
            // skipped.
            if (binding == null) {
                return;
            }
            binding.tvGetVcode.setText(seconds + "s");
        }

        @Override
        public void onFinish() {
            // Cleared before the color refresh, so the button can turn black again if the id is
            // still valid.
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
        // In phone mode the id must be exactly 11 digits: "12345678901" passes, while
        // "+12345678901" or a 10-digit entry fails. In email mode the email match is reused.
        boolean isIdOk = WookApi.isCn ? StringUtil.isMatch(binding.tvUserId.getText().toString(), "^\\d{11}$") : isEmailOk;
        // Black only when the id is valid and no countdown is running. For example, a valid id in
        // the middle of a countdown still shows gray.
        binding.tvGetVcode.setTextColor(isIdOk && !isCounting ? getColor(hj.res.material.R.color.black) : Color.GRAY);
    }

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * Chooses the id hint and keyboard by region, so the later checks and what the user can type
     * agree.
     */
    @Override
    protected void initView() {
        // 透明状态栏
        makeStatusBarTransparent(this);

        // 国区用户注册时是手机号, 主区是邮箱
        if (WookApi.isCn) {
            binding.tvUserId.setHint(R.string.please_input_phone);
            // 使用数字时键盘
            binding.tvUserId.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // 使用文本输入键盘
            binding.tvUserId.setHint(com.priderio.music.resource.R.string.please_input_email);
            binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Clears translucent-status mode and turns on system-bar background drawing, which
     * setStatusBarColor needs to take effect. Adds the stable and fullscreen layout flags so
     * content draws under the bar, ORing them with the flags already set so those are kept.
     * Finally makes the bar transparent.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | uiFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void initData() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initListener() {
        // 箭头返回
        binding.ivArrow.setOnClickListener(v -> finish());

        // 获取验证码
        binding.tvGetVcode.setOnClickListener(v -> {
            // Ignores taps during the 60 s countdown; isCounting is set only after a successful
            // send.
            if (isCounting) {
                return;
            }
            // 注册类型 1注册 2找回密码
            String type = String.valueOf(1);
            // 用户Id
            String userId = String.valueOf(binding.tvUserId.getText());
            // The server receives a language code derived from the app's current locale.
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
            // The color is refreshed before the request goes out.
            changeGetVcodeColor();
            showLoading();
            // Passes the literal "86", the id, type "1" for registration and the language code.
            // The same value "86" is also used by registerUser.
            viewModel.sendVerifyCode("86", userId, type, language, new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    // The loading dialog is dismissed first on every response path, so it never
                    // stays up after a reply.
                    loadingDialogFragment.dismissAllowingStateLoss();
                    if (response.isSuccessful()) {
                        CommonResponse commonResponse = response.body();
                        LogUtil.info(TAG, "sendVerifyCode = " + commonResponse);
                        // A successful HTTP status with an empty body is treated as a failed send.
                        if (commonResponse == null) {
                            showMsgDialog(false, getString(R.string.get_vcode_failed));
                            return;
                        }
                        int errorCode = commonResponse.getErrorCode();
                        // Error code 0 means the code was sent. isCounting is set before the color
                        // refresh so the button turns gray at once, and then the timer starts.
                        if (errorCode == 0) {
                            isCounting = true;
                            changeGetVcodeColor();
                            countDownTimer.start();
                            showMsgDialog(true, getString(R.string.get_vcode_success));
                        } else {
                            // A nonzero code is turned into a message by ResponseCode.
                            showMsgDialog(false, ResponseCode.getCodeString(RegisterActivity.this, errorCode));
                            changeGetVcodeColor();
                        }
                    } else {
                        showMsgDialog(false, getString(R.string.get_vcode_failed));
                        changeGetVcodeColor();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // Network or conversion failures end up here: the dialog is dismissed, a
                    // generic failure is shown and the color is refreshed.
                    loadingDialogFragment.dismissAllowingStateLoss();
                    showMsgDialog(false, getString(R.string.get_vcode_failed));
                    changeGetVcodeColor();
                }
            });
        });

        // 点击清除 用户Id
        binding.ivUserIdClear.setOnClickListener(v -> {
            binding.tvUserId.setText("");
        });

        // 设置密码的可见性
        binding.cbPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reacts only when the user actually pressed the box, not when its checked state
            // changes from code.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                binding.tvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor to the end of the text after the input-type change.
            binding.tvPassword.setSelection(binding.tvPassword.getText().length());
        });

        // 点击注册
        binding.tvRegister.setOnClickListener(v -> {
            handleRegisterUser();
        });

        // Shared by the three fields below: any edit in any of them refreshes the get-code color,
        // though only the id text affects the result.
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
     * 注册业务处理
     */
    private void handleRegisterUser() {
        // 校验条款是否已勾选，如没有，则执行抖动，
        if (!binding.cbUserAgreeCheck.isChecked()) {
            // When the terms box is not ticked, the box is shaken and a toast shown, and no field
            // is checked.
            AnimUtil.jitterView(binding.cbUserAgreeCheck);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }
        String userId = String.valueOf(binding.tvUserId.getText());
        String vcode = String.valueOf(binding.tvVcode.getText());
        String password = String.valueOf(binding.tvPassword.getText());

        // 国区用户判断手机号, 主区用户判断邮箱
        if (WookApi.isCn) {
            boolean isPhoneOk = StringUtil.isMatch(userId, "^\\d{11}$");
            // 用户Id校验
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

        // 验证码校验
        if (StringUtil.isNullOrEmpty(vcode) || vcode.length() < 4) {
            // The code must be at least 4 characters, with no upper limit: "123" is rejected and
            // "12345" is accepted.
            showMsgDialog(false, getString(R.string.vcode_error));
            return;
        }

        // 密码校验
        boolean isPasswordOk = StringUtil.isMatch(password, "^[^\\s]{6,16}$");
        // The password must be 6 to 16 characters with no whitespace: "abc 123" fails because of
        // the space, and "abc12" fails because it has only 5 characters.
        if (!isPasswordOk) {
            showMsgDialog(false, getString(R.string.password_format_error));
            return;
        }
        showLoading();
        // Sends the same literal "86" as the code request, along with the id, the code and the
        // password.
        viewModel.registerUser("86", userId, vcode, password, new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                loadingDialogFragment.dismissAllowingStateLoss();
                if (response.isSuccessful()) {
                    CommonResponse commonResponse = response.body();
                    LogUtil.info(TAG, "registerUser commonResponse = " + commonResponse);
                    // Counts as success only when the body is present and its error code is 0.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        showMsgDialog(true, getString(R.string.register_success), new MsgDialogFragment.OnDialogClick() {
                            @Override
                            public void onConfirm() {
                                // Confirming hands LoginActivity to ActivityUtil.jump and then
                                // finishes this screen, so going back does not return to the form.
                                ActivityUtil.jump(RegisterActivity.this, LoginActivity.class);
                                finish();
                            }

                            // Left empty; setShowCancel(false) in showMsgDialog hides the cancel
                            // choice anyway.
                            @Override
                            public void onCancel() {

                            }
                        });

                    } else if (commonResponse == null) {
                        showMsgDialog(false, getString(R.string.register_fail));
                    } else {
                        showMsgDialog(false, ResponseCode.getCodeString(RegisterActivity.this, commonResponse.getErrorCode()));
                    }
                } else {
                    showMsgDialog(false, getString(R.string.register_fail));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                loadingDialogFragment.dismissAllowingStateLoss();
                showMsgDialog(false, getString(R.string.register_fail));
            }
        });
    }

    /**
     * Shows a message with no click listener.
     */
    private void showMsgDialog(boolean isCorrect, String msg) {
        showMsgDialog(isCorrect, msg, null);
    }

    /**
     * One fragment is reused for every message. If it is already added, this call returns without
     * changing it. A null listener leaves any listener set earlier in place. The icon is the OK
     * drawable when isCorrect is true and the error drawable otherwise.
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
        // commitAllowingStateLoss lets a callback that arrives after the state was saved still add
        // the dialog, instead of throwing.
        getSupportFragmentManager().beginTransaction().add(this.msgDialogFragment, TAG).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep running against a destroyed screen.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Screen for changing the account's contact: an 11-digit phone number when WookApi.isCn is true,
 * otherwise an email address. The user first requests a verification code, and a successful
 * request starts a 60-second CountDownTimer. The isCounting flag the timer shares with the click
 * handler blocks repeat requests and greys the button until onFinish clears it. The change button
 * validates the contact, shows the loading dialog and sends the contact with the typed code
 * through UserViewModel.editPhone or editEmail. Every network callback dismisses the loading
 * dialog and reports through one reused MsgDialogFragment, and a successful change finishes the
 * activity once its dialog closes.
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
import com.priderio.music.module.ui.databinding.ActivityEditPhoneOrEmilBinding;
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

public class EditPhoneOrEmailActivity extends BaseActivity<ActivityEditPhoneOrEmilBinding> {

    /**
     * Set in initData; both click handlers use it.
     */
    private UserViewModel viewModel;
    private MsgDialogFragment msgDialogFragment;
    /**
     * Created by showLoading. The network callbacks call dismissAllowingStateLoss on it, so
     * showLoading must have run before each request.
     */
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * True from a successful code request until the timer finishes or the activity is destroyed;
     * it blocks new requests and keeps the button grey.
     */
    private boolean isCounting;

    public void showLoading() {
        // One loading dialog is reused; if it is already showing, the call does nothing, so
        // overlapping requests share a single dialog.
        if (loadingDialogFragment == null) {
            loadingDialogFragment = new LoadingDialogFragment(null);
        }
        if (loadingDialogFragment.isAdded()) {
            return;
        }
        loadingDialogFragment.show(getSupportFragmentManager(), "register");
    }

    /**
     * 60000 ms in steps of 1000 ms gives the 60-second resend wait.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59400 ms left becomes 59, shown as "59s".
            String secondsLeft = String.valueOf((int) (millisUntilFinished / 1000));
            // A null binding means there are no views to update, so the tick is skipped.
            if (binding == null){
                return;
            }
            binding.tvGetVerification.setText(secondsLeft + "s");
        }

        @Override
        public void onFinish() {
            if (binding == null){
                return;
            }
            // Clearing isCounting before recolouring lets changeGetVcodeColor turn the button
            // black again if the current contact is valid.
            isCounting = false;
            binding.tvGetVerification.setText(R.string.get_vcode);
            changeGetVcodeColor();
        }
    };

    private void changeGetVcodeColor() {
        String emailOrPhone = binding.tvEmail.getText().toString();
        boolean valid = WookApi.isCn ? StringUtil.isMatch(emailOrPhone, "^\\d{11}$")
                : StringUtil.isMatch(emailOrPhone, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
        int canValidColor = this.getColor(hj.res.material.R.color.black);
        // Only the colour reflects validity; the click handler does its own check (non-empty, at
        // least 4 characters).
        binding.tvGetVerification.setTextColor(valid && !isCounting ? canValidColor : Color.GRAY);
    }

    @Override
    protected ActivityEditPhoneOrEmilBinding getViewBinding() {
        return ActivityEditPhoneOrEmilBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from running after the screen is destroyed.
        countDownTimer.cancel();
        isCounting = false;
        super.onDestroy();
    }

    @Override
    protected void initView() {
        makeStatusBarTransparent(this);
        // The input type follows the region: a numeric keypad for phone numbers, plain text for
        // email.
        if (WookApi.isCn) {
            binding.tvEmail.setHint(R.string.please_input_phone);
            binding.tvEmail.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.tvEmail.setHint(com.priderio.music.resource.R.string.please_input_email);
            binding.tvEmail.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * 沉浸式状态栏
     */
    public static void makeStatusBarTransparent(Activity activity) {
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
        binding.tvChangeEmail.setOnClickListener(v -> {
            // String.valueOf turns a null Editable into "null", which then fails the format check
            // instead of throwing.
            String emailOrPhone = String.valueOf(binding.tvEmail.getText());
            String verifyCode = String.valueOf(binding.tvVerification.getText());
            // The format check runs before showLoading, so an invalid contact never shows the
            // loading dialog or reaches the server.
            if (WookApi.isCn) {
                if (!StringUtil.isMatch(emailOrPhone, "^\\d{11}$")) {
                    showMsgDialog(false, getString(R.string.phone_format_error));
                    return;
                }
                showLoading();
                viewModel.editPhone("", emailOrPhone, verifyCode, new UserViewModel.IDataCallBack<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse data) {
                        // Dismissed first so the loading dialog is gone before the result dialog
                        // is added.
                        loadingDialogFragment.dismissAllowingStateLoss();
                        // errorCode 0 is the only success; any other code becomes a message
                        // through ResponseCode.
                        if (data.getErrorCode() == 0) {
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
                                    }
                            );
                        } else {
                            showMsgDialog(false, ResponseCode.getCodeString(EditPhoneOrEmailActivity.this, data.getErrorCode()));
                        }
                    }

                    @Override
                    public void onFail() {
                        loadingDialogFragment.dismissAllowingStateLoss();
                        showMsgDialog(false, getString(R.string.modification_failed));
                    }
                });
            } else {
                // The email branch mirrors the phone branch, with the email pattern and editEmail.
                if (!StringUtil.isMatch(emailOrPhone, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    showMsgDialog(false, getString(R.string.email_format_error));
                    return;
                }
                showLoading();
                viewModel.editEmail("", emailOrPhone, verifyCode, new UserViewModel.IDataCallBack<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse data) {
                        loadingDialogFragment.dismissAllowingStateLoss();
                        if (data.getErrorCode() == 0) {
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
                                    }
                            );
                        } else {
                            showMsgDialog(false, ResponseCode.getCodeString(EditPhoneOrEmailActivity.this, data.getErrorCode()));
                        }
                    }

                    @Override
                    public void onFail() {
                        loadingDialogFragment.dismissAllowingStateLoss();
                        showMsgDialog(false, getString(R.string.modification_failed));
                    }
                });
            }
        });
        //获取验证码
        binding.tvGetVerification.setOnClickListener(v -> {
            // While the timer runs, taps are ignored without any message.
            if (isCounting) {
                return;
            }
            String emailOrPhone = String.valueOf(binding.tvEmail.getText());
            // Input shorter than 4 characters is rejected here whatever the region; the full phone
            // or email pattern is not applied before sending the code.
            if (StringUtil.isNullOrEmpty(emailOrPhone) || emailOrPhone.length() < 4) {
                showMsgDialog(false, getString(R.string.mobile_number_or_email_format_error));
                return;
            }
            showLoading();
            // Unlike the edit calls, this request takes a Retrofit Callback directly, so HTTP
            // status and body are checked here; the last argument is the app locale mapped to a
            // numeric language code.
            viewModel.sendVerifyCode("", emailOrPhone, String.valueOf(3),
                    String.valueOf(ApiConstant.getLanguageCode(MultiLanguageUtil.getAppLocale(this))),
                    new Callback<CommonResponse>() {
                        @Override
                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                            LogUtil.info(TAG, "sendVerifyCode " + response);
                            loadingDialogFragment.dismissAllowingStateLoss();
                            if (response.isSuccessful()) {
                                CommonResponse body = response.body();
                                LogUtil.info(TAG, "sendVerifyCode = " + body);
                                // Success needs an HTTP 2xx status, a body and errorCode 0. A null
                                // body gets the generic failure text, and a non-zero code gets its
                                // ResponseCode message.
                                if (body != null && body.getErrorCode() == 0) {
                                    // isCounting is set before changeGetVcodeColor so the button
                                    // turns grey immediately.
                                    isCounting = true;
                                    countDownTimer.start();
                                    changeGetVcodeColor();
                                    showMsgDialog(true, getString(R.string.get_vcode_success));
                                } else {
                                    showMsgDialog(false, body == null ? getString(R.string.get_vcode_failed)
                                            : ResponseCode.getCodeString(EditPhoneOrEmailActivity.this, body.getErrorCode()));
                                }
                            } else {
                                showMsgDialog(false, getString(R.string.get_vcode_failed));
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonResponse> call, Throwable t) {
                            // onFailure covers network or conversion errors where no response
                            // exists.
                            loadingDialogFragment.dismissAllowingStateLoss();
                            showMsgDialog(false, getString(R.string.get_vcode_failed));
                        }
                    });
        });
        // Recolours the code button on every edit of the contact field.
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
        binding.tvEmail.addTextChangedListener(textWatcher);
    }


    private void showMsgDialog(boolean success, String msg) {
        showMsgDialog(success, msg, null);
    }

    private void showMsgDialog(boolean success, String msg, MsgDialogFragment.OnDialogClick dialogClick) {
        // One dialog is reused: a message arriving while one is shown is dropped, and a null
        // listener leaves any earlier listener in place.
        if (msgDialogFragment == null) {
            msgDialogFragment = new MsgDialogFragment();
        }
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(success ? R.drawable.ai_ic_ok : com.priderio.music.resource.R.drawable.ic_error);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setMsg(msg);
        if (dialogClick != null) {
            msgDialogFragment.setOnDialogClick(dialogClick);
        }
        // commitAllowingStateLoss lets callbacks that return after state is saved still add the
        // dialog without throwing.
        getSupportFragmentManager().beginTransaction().add(msgDialogFragment, TAG).commitAllowingStateLoss();
    }

}

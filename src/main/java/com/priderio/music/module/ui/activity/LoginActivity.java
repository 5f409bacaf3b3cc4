/*
 * Login screen that validates the user id, the password and the agreement checkbox before calling
 * UserViewModel.login while a loading dialog is shown. The id must be an 11-digit phone number
 * when WookApi.isCn is set and an email address otherwise. On success it opens the headset list
 * and finishes. Every failure, whether from validation, a non-zero error code, an unsuccessful
 * HTTP response or a network error, shows a reused message dialog.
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

import com.priderio.music.module.ui.api.WookApi;
import com.priderio.music.module.ui.databinding.ActivityLoginBinding;
import com.priderio.music.module.ui.dialog.LoadingDialogFragment;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.ActivityUtil;
import com.selviro.ai.util.AnimUtil;
import com.selviro.ai.util.StringUtil;
import com.selviro.ai.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity<ActivityLoginBinding>{

    /**
     * Created on the first showLoading call and reused for every later one; the response callbacks
     * dismiss it.
     */
    private LoadingDialogFragment loadingDialogFragment;
    private MsgDialogFragment msgDialogFragment;
    private UserViewModel viewModel;

    public void showLoading() {
        if (loadingDialogFragment==null) {
            loadingDialogFragment = new LoadingDialogFragment(null);
        }
        // Returns early if the fragment is already added, so a second call while it is showing
        // does nothing and does not throw.
        if (loadingDialogFragment.isAdded()) {
            return;
        }
        loadingDialogFragment.show(getSupportFragmentManager(), "register");
    }
    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        makeStatusBarTransparent(this);
        // Email hint and plain text input are the defaults; initData switches them to a phone hint
        // and numeric input when WookApi.isCn is set.
        binding.tvUserId.setHint(R.string.please_input_email);
        binding.tvUserId.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        if (WookApi.isCn) {
            binding.tvUserId.setHint(R.string.please_input_phone);
            binding.tvUserId.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    protected void initListener() {
        binding.tvForgetPassword.setOnClickListener(v->{
            ActivityUtil.jump(this, RetrievePasswordActivity.class);
        });
        binding.tvRegister.setOnClickListener(v->{
            ActivityUtil.jump(this, RegisterActivity.class);
        });
        binding.ivUserIdClear.setOnClickListener(v->{
            binding.tvUserId.setText("");
        });
        binding.cbPasswordPreview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only changes made while the user is pressing the box switch the input type; changes
            // made in code are ignored.
            if (!buttonView.isPressed()) {
                return;
            }
            if (isChecked) {
                binding.tvPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
            }else {
                binding.tvPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            }
            // Puts the cursor back at the end of the password after the input type changes.
            binding.tvPassword.setSelection(binding.tvPassword.getText().length());
        });
        binding.tvLogin.setOnClickListener(v->{
            login();
        });
        binding.tvRegister.setOnClickListener(v->{
            ActivityUtil.jump(this,RegisterActivity.class);
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.tvUserId.addTextChangedListener(textWatcher);
        binding.tvPassword.addTextChangedListener(textWatcher);
    }

    private void login(){
        String userId = String.valueOf(binding.tvUserId.getText());
        String password = String.valueOf(binding.tvPassword.getText());
        if(WookApi.isCn){
            // Exactly eleven digits are required: "13800000000" passes, but ten digits or any
            // letter fails.
            if(!StringUtil.isMatch(userId, "^\\d{11}$")){
                showMsgDialog(false,getString(R.string.phone_format_error));
                return;
            }
        }else{
            if(!StringUtil.isMatch(userId, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")){
                showMsgDialog(false,getString(R.string.email_format_error));
                return;
            }
        }
        // The password must be 6 to 16 characters with no whitespace, so "abc12" fails for being
        // too short and "abc 123" fails because of the space.
        if (!StringUtil.isMatch(password, "^[^\\s]{6,16}$")) {
            showMsgDialog(false,getString(R.string.password_format_error));
            return;
        }
        if (!binding.cbUserAgreeCheck.isChecked()) {
            AnimUtil.jitterView(binding.cbUserAgreeCheck);
            ToastUtil.showToast(this, getString(R.string.agree_policy_tip));
            return;
        }
        // The login type "1" and the "86" code are fixed arguments that are the same in both
        // regions.
        String login_type = String.valueOf(1);
        showLoading();
        viewModel.login(login_type, "86", userId, password, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Dismissing while allowing state loss keeps a response that arrives after the
                // activity has saved its state from throwing.
                loadingDialogFragment.dismissAllowingStateLoss();
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    // A null body gets the generic failure text, and a non-zero error code is
                    // mapped to its own message through ResponseCode.
                    if (loginResponse == null || loginResponse.getErrorCode() != 0) {
                        showMsgDialog(false, loginResponse == null
                                ? getString(R.string.login_fail)
                                : ResponseCode.getCodeString(LoginActivity.this, loginResponse.getErrorCode()));
                        return;
                    }
                    // 成功
                    ActivityUtil.jump(LoginActivity.this, HeadsetListActivity.class );
                    // The login screen is finished so that Back from the headset list does not
                    // return to it.
                    finish();
                } else {
                    showMsgDialog(false, getString(R.string.login_fail));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loadingDialogFragment.dismissAllowingStateLoss();
                showMsgDialog(false, getString(R.string.login_fail));
            }
        });
    }


    private void showMsgDialog(boolean success,String msg) {
        showMsgDialog(success,msg, null);
    }
    /**
     * One fragment is reused for every message. If it is already added, or the screen is not
     * visible, the message is dropped, not queued. A listener is set only when one is given, so a
     * listener from an earlier call stays on the fragment.
     */
    private void showMsgDialog(boolean success,String msg,MsgDialogFragment.OnDialogClick listener) {
        if (msgDialogFragment==null) {
            msgDialogFragment = new MsgDialogFragment();
        }
        if (msgDialogFragment.isAdded()||!isVisible) {
            return;
        }
        msgDialogFragment.setIconResId(success
                ?com.selviro.ai.R.drawable.ai_ic_ok
                 : com.priderio.music.resource.R.drawable.ic_error);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setMsg(msg);
        if (listener!=null) {
            msgDialogFragment.setOnDialogClick(listener);
        }
        getSupportFragmentManager().beginTransaction().add(msgDialogFragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Lets the layout extend under the status bar and paints the bar transparent, keeping any
     * system UI flags that were already set.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int visibility = window.getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(visibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

/*
 * Nickname editing screen that checks the entered name is not empty and is at most 20 characters
 * before sending it through UserViewModel.editNickname. A successful change shows a confirmation
 * dialog that closes the screen whichever button is pressed. A failure shows an error dialog and
 * leaves the screen open so the user can try again.
 */
package com.priderio.music.module.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.priderio.music.module.ui.databinding.ActivityNickNameBinding;
import com.priderio.music.module.ui.vm.UserViewModel;
import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.dialog.MsgDialogFragment;
import com.selviro.ai.util.StringUtil;

/**
 * 设置用户昵称页面
 */
public class NickNameActivity extends BaseActivity<ActivityNickNameBinding> {

    private UserViewModel viewModel;
    /**
     * Created along with the activity and reused for every message on this screen.
     */
    private MsgDialogFragment msgDialogFragment  = new MsgDialogFragment();
    @Override
    protected ActivityNickNameBinding getViewBinding() {
        return ActivityNickNameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        makeStatusBarTransparent(this);
    }

    @Override
    protected void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    protected void initListener() {
        binding.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvSubmit.setOnClickListener(v->{
            String nickName = String.valueOf(binding.etNickName.getText());
            if(StringUtil.isNullOrEmpty(nickName)){
                showMsgDialog(false,getString(R.string.please_input_nickname));
                return;
            }
            // Length is counted in Java chars, so 20 is accepted and 21 is rejected.
            if(nickName.length()>20){
                showMsgDialog(false,getString(com.priderio.music.resource.R.string.nickname_limit_tips));
                return;
            }
            viewModel.editNickname(nickName,new UserViewModel.IDataCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    // Both buttons finish, so the screen closes however the success dialog is
                    // closed.
                    showMsgDialog(true, getString(R.string.modification_successful), new MsgDialogFragment.OnDialogClick() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                }

                @Override
                public void onFail() {
                    // The screen stays open with its text unchanged so the user can submit again.
                    showMsgDialog(false,getString(R.string.modification_failed));
                }
            });
        });
    }


    /**
     * Same transparent status bar setup as the login screen: content is drawn under the bar, and
     * any system UI flags already set are kept.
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

    private void showMsgDialog(boolean success,String msg) {
        showMsgDialog(success,msg, null);
    }

    /**
     * Unlike the login screen, only the already-added check blocks a message here; whether the
     * screen is visible is not checked. A listener given earlier stays attached to the reused
     * fragment.
     */
    private void showMsgDialog(boolean success,String msg,MsgDialogFragment.OnDialogClick listener) {
        if (msgDialogFragment==null) {
            msgDialogFragment = new MsgDialogFragment();
        }
        if (msgDialogFragment.isAdded()) {
            return;
        }
        msgDialogFragment.setIconResId(success
                ?R.drawable.ai_ic_ok
                :com.priderio.music.resource.R.drawable.ic_error);
        msgDialogFragment.setShowCancel(false);
        msgDialogFragment.setMsg(msg);
        if (listener!=null) {
            msgDialogFragment.setOnDialogClick(listener);
        }
        getSupportFragmentManager().beginTransaction().add(msgDialogFragment, TAG).commitAllowingStateLoss();
    }
}

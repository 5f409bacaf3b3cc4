/*
 * Shows the signed-in user's avatar and nickname at the top of a profile screen and sends each
 * menu row to another screen. The header is refilled from LoginManager in every onResume, so the
 * stored user's current details appear each time the fragment becomes visible again. initListener
 * wires each row either to an activity started by Intent or to a URL from AppUrlKt opened through
 * ToolsKt.browsingWebsites.
 */
package com.priderio.music.module.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.priderio.music.base.api.AppUrlKt;
import com.priderio.music.base.tools.ToolsKt;
import com.priderio.music.module.ui.activity.settings.ADSettingsActivity;
import com.priderio.music.module.ui.activity.settings.AboutActivity;
import com.priderio.music.module.ui.activity.utils.LoginManager;
import com.priderio.music.module.ui.databinding.FragmentUserBinding;
import com.priderio.music.resource.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseFragment;
import com.selviro.ai.util.StringUtil;

public class UserFragment extends BaseFragment<FragmentUserBinding> {

    @Override
    protected FragmentUserBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent must be false in a fragment, because the FragmentManager adds the
        // returned root to the container itself.
        return FragmentUserBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in but with no stored UserInfo returns early and leaves the views showing
        // whatever they already held.
        if (LoginManager.getInstance().isLogin()) {
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            if (userInfo == null) {
                return;
            }
            // A null or empty icon URL falls back to the bundled default avatar instead of handing
            // nothing to Glide.
            if (StringUtil.isNullOrEmpty(userInfo.getIconUrl())) {

                binding.ivUserHeader.setImageResource(R.mipmap.icon_def_user_header);
            } else {
                // Glide.with(this) ties the load to this fragment's lifecycle, so a pending
                // request is dropped when the fragment goes away.
                Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivUserHeader);
            }

            binding.userName.setText(userInfo.getNickName());

        } else {
            // Logged out resets the avatar and clears the name view.
            binding.ivUserHeader.setImageResource(R.mipmap.icon_def_user_header);
            binding.userName.setText("");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Registering even an empty listener makes the root clickable, so taps on blank areas are
        // consumed here.
        binding.main.setOnClickListener(view -> {

        });

        binding.userLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        });

        binding.rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });

        binding.rlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact, festival and FAQ rows open web pages, each passing the host
                // activity and a URL from AppUrlKt to ToolsKt.browsingWebsites; the other rows
                // start activities.
                ToolsKt.browsingWebsites(getActivity(), AppUrlKt.getH5UrlContactUs());
            }
        });
        binding.rlMusicFestival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsKt.browsingWebsites(getActivity(), AppUrlKt.getH5UrlMusicFestival());
            }
        });

        binding.rlSplashAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ADSettingsActivity.class));
            }
        });

        binding.rlFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsKt.browsingWebsites(getActivity(), AppUrlKt.getH5UrlFaq());
            }
        });

    }


}

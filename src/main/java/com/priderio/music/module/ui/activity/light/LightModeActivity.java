/*
 * Shows four light modes in a two-column grid and sends a Bluetooth mode command when one is
 * tapped. As on the color screen, initData must create lightModeAdapter before initListener
 * registers the click handler on it. The id of the tapped entry, padded with a leading "0", is the
 * command argument.
 */
package com.priderio.music.module.ui.activity.light;

import androidx.recyclerview.widget.GridLayoutManager;

import com.priderio.music.module.spp.BluetoothOrderConstents;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.activity.light.adapter.LightModeAdapter;
import com.priderio.music.module.ui.activity.light.bean.LightBean;
import com.priderio.music.module.ui.databinding.ActivityLightModeBinding;
import com.priderio.music.resource.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;

public class LightModeActivity extends BaseActivity<ActivityLightModeBinding> {
    private LightModeAdapter lightModeAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected ActivityLightModeBinding getViewBinding() {
        return ActivityLightModeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        ArrayList<LightBean> lightBeans = new ArrayList<>();
        // The hex colors are stored but LightModeAdapter never reads them. In this list the
        // drawable field holds an icon rather than a background shape.
        lightBeans.add(new LightBean(0, "#829BC4", R.string.light_mode_monochrome, com.priderio.music.module.ui.R.drawable.icon_monochrome));
        lightBeans.add(new LightBean(1, "#B3B8BE", R.string.light_mode_breathe, com.priderio.music.module.ui.R.drawable.icon_monochrome_breathe));
        lightBeans.add(new LightBean(2, "#7CABA5", R.string.light_mode_rgb, com.priderio.music.module.ui.R.drawable.icon_loop));
        lightBeans.add(new LightBean(3, "#9F4D41", R.string.off, com.priderio.music.module.ui.R.drawable.icon_off));
        lightModeAdapter = new LightModeAdapter(lightBeans);
        // Two columns arrange the four entries as a two-by-two grid.
        binding.recLight.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recLight.setAdapter(lightModeAdapter);

    }

    @Override
    protected void initListener() {
        binding.ivArrow.setOnClickListener(v -> finish());
        lightModeAdapter.setOnItemClickListener(new LightModeAdapter.OnItemClickListener() {
            @Override
            public void onClick(LightBean bean) {
                // The off entry has id 3, so tapping it sends "03" with the mode command. The
                // other modes send "00" to "02".
                MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SET_Light_MODE, "0" + bean.getId()));
            }
        });
    }
}

/*
 * Shows a vertical list of five light colors and sends a Bluetooth color command when one is
 * tapped. initData builds the list and installs lightAdapter. initListener then registers the
 * click handler on that adapter, so it depends on initData having run first; otherwise
 * lightAdapter would still be null. The id of the tapped entry becomes the command argument.
 */
package com.priderio.music.module.ui.activity.light;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.priderio.music.module.spp.BluetoothOrderConstents;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.activity.light.adapter.LightAdapter;
import com.priderio.music.module.ui.activity.light.bean.LightBean;
import com.priderio.music.module.ui.databinding.ActivityLightBinding;
import com.priderio.music.resource.R;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;

public class LightActivity extends BaseActivity<ActivityLightBinding> {
    private LightAdapter lightAdapter;

    @Override
    protected void initView() {

    }

    @Override
    protected ActivityLightBinding getViewBinding() {
        return ActivityLightBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Each LightBean holds an id, a hex text color, a name string resource and a background
        // shape drawable. The ids 0 to 4 match the list positions.
        ArrayList<LightBean> lightBeans = new ArrayList<>();
        lightBeans.add(new LightBean(0, "#829BC4", R.string.color_ice_blue, com.priderio.music.module.ui.R.drawable.shape_light_blue));
        lightBeans.add(new LightBean(1, "#B3B8BE", R.string.color_white, com.priderio.music.module.ui.R.drawable.shape_light_white));
        lightBeans.add(new LightBean(2, "#7CABA5", R.string.color_green, com.priderio.music.module.ui.R.drawable.shape_light_green));
        lightBeans.add(new LightBean(3, "#9F4D41", R.string.color_red, com.priderio.music.module.ui.R.drawable.shape_light_red));
        lightBeans.add(new LightBean(4, "#9D7D44", R.string.color_yellow, com.priderio.music.module.ui.R.drawable.shape_light_yellow));
        lightAdapter = new LightAdapter(lightBeans);
        binding.recLight.setAdapter(lightAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A LinearLayoutManager with only a context lays the rows out vertically.
        binding.recLight.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        binding.ivArrow.setOnClickListener(v -> finish());
        lightAdapter.setOnItemClickListener(new LightAdapter.OnItemClickListener() {
            @Override
            public void onClick(LightBean bean) {
                // Prefixing "0" pads the id to two characters for these entries, so id 3 sends
                // "03" with the color command and ids 0 to 4 give "00" through "04".
                MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_SET_Light_COLOR, "0" + bean.getId()));
            }
        });

    }
}

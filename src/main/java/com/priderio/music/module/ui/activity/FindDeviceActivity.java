/*
 * Screen that makes either earbud ring over the shared Bluetooth serial link, `MyApplication.bt`.
 * Battery values from the app-wide headset LiveData enable or disable each side's button. Tapping
 * an idle side opens a confirmation sheet, and its start button marks that side as playing, swaps
 * the static icon for an animation and sends the find command. The command's argument carries both
 * sides at once: "0100" is left only, "0001" is right only, "0101" is both and "0000" is none. The
 * activity registers itself as the link's data listener in initView so headset packets can end
 * ringing, and it clears that registration in onDestroy.
 */
package com.priderio.music.module.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import coil.Coil;
import coil.request.ImageRequest;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priderio.music.base.api.AppUrlKt;
import com.priderio.music.base.api.HeadsetConfigListApiData;
import com.priderio.music.base.data.Headset;
import com.priderio.music.base.vm.AppViewModelKt;
import com.priderio.music.module.spp.BluetoothOrderConstents;
import com.priderio.music.module.spp.BluetoothSPP;
import com.priderio.music.module.ui.MyApplication;
import com.priderio.music.module.ui.databinding.ActivityFindDeviceBinding;
import com.priderio.music.resource.R;
import com.selviro.ai.ui.base.BaseActivity;

public class FindDeviceActivity extends BaseActivity<ActivityFindDeviceBinding> implements BluetoothSPP.OnDataReceivedListener {

    /**
     * These two flags record which sides were last requested to ring, and every outgoing command
     * is built from both of them, so they must change before any command that depends on them is
     * sent.
     */
    private boolean isLeftPlaying = false;
    private boolean isRightPlaying = false;
    /**
     * Animated drawable that loadGif gives to both sides' play views.
     */
    private int gifResId = R.drawable.gif_start_find_device;

    @Override
    protected ActivityFindDeviceBinding getViewBinding() {
        return ActivityFindDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // set listener
        MyApplication.bt.setOnDataReceivedListener(this);
        // init VM data
        AppViewModelKt.getAppViewModel().headset.observe(this, new Observer<Headset>() {
            @Override
            public void onChanged(Headset headset) {
                int leftBattery = headset.getLeftBattery();
                int rightBattery = headset.getRightBattery();
                // A battery value of 0 counts as disconnected: the label says so and the button is
                // disabled, so no ring sheet can be opened for that side.
                if (leftBattery == 0) {
                    // left disconnected
                    binding.tvLeftLabel.setText(getString(R.string.bluetooth_disconnected));
                    binding.flLeftButtonContainer.setEnabled(false);
                } else {
                    binding.tvLeftLabel.setText(getString(R.string.left_ear_ringing));
                    binding.flLeftButtonContainer.setEnabled(true);
                }
                if (rightBattery == 0) {
                    // right disconnected
                    binding.tvRightLabel.setText(getString(R.string.bluetooth_disconnected));
                    binding.flRightButtonContainer.setEnabled(false);
                } else {
                    binding.tvRightLabel.setText(getString(R.string.right_ear_ringing));
                    binding.flRightButtonContainer.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        AppViewModelKt.getAppViewModel().headsetPicInfo.observe(this, new Observer<HeadsetConfigListApiData.PicInfo>() {
            @Override
            public void onChanged(HeadsetConfigListApiData.PicInfo picInfo) {
                // When there is no picture info or no ear image, the current image is left as it
                // is.
                if (picInfo != null && picInfo.getEarImg() != null) {
                    String url = AppUrlKt.appAbsoluteUrl(picInfo.getEarImg());
                    loadImage(binding.ivEarbud, url);
                }
            }
        });
    }

    private void loadImage(ImageView img, String url) {
        // Loads asynchronously into the view, and shows the default drawable if the request fails.
        Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this)
                .data(url)
                .target(img)
                .error(com.priderio.music.module.ui.R.drawable.default_750x182)
                .build());
    }

    @Override
    protected void initListener() {
        binding.flLeftButtonContainer.setOnClickListener(v -> {
            // Stopping one side resends the full state for the other side. For example, with both
            // sides ringing, a tap on left clears the left flag and sends "0001", so the right
            // side keeps ringing. endLeftRing sends nothing itself, which is why the command is
            // chosen here.
            if (isLeftPlaying) {
                endLeftRing();
                if (isRightPlaying) {
                    MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0001"));
                } else {
                    MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0000"));
                }
            } else {
                showRingDialog(true);
            }
        });
        binding.flRightButtonContainer.setOnClickListener(v -> {
            if (isRightPlaying) {
                endRightRing();
                if (isLeftPlaying) {
                    MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0100"));
                } else {
                    MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0000"));
                }
            } else {
                showRingDialog(false);
            }
        });
    }

    /**
     * The right flag decides the argument: "0101" if the right side is already ringing, otherwise
     * "0100".
     */
    private void startLeftRing() {
        isLeftPlaying = true;
        updateLeftEarState(true);
        if (isRightPlaying) {
            MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0101"));
        } else {
            MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0100"));
        }
    }

    /**
     * Updates only the local flag and views and sends no command, so both the tap handler and the
     * packet handler can use it; the packet handler needs this because the headset has already
     * stopped that side.
     */
    private void endLeftRing() {
        isLeftPlaying = false;
        updateLeftEarState(false);
    }

    private void startRightRing() {
        isRightPlaying = true;
        updateRightEarState(true);
        if (isLeftPlaying) {
            MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0101"));
        } else {
            MyApplication.bt.send(BluetoothOrderConstents.getCmdByType(BluetoothOrderConstents.CMD_FindDevice, "0001"));
        }
    }

    private void endRightRing() {
        isRightPlaying = false;
        updateRightEarState(false);
    }

    /**
     * A new sheet is built on every call. The wait button only closes it, and the start button
     * closes it before starting the chosen side.
     */
    private void showRingDialog(boolean isLeft) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(com.priderio.music.module.ui.R.layout.dialog_find_ring, null, false);
        dialog.setContentView(contentView);

        TextView btnWait = contentView.findViewById(com.priderio.music.module.ui.R.id.btn_wait);
        TextView btnStart = contentView.findViewById(com.priderio.music.module.ui.R.id.btn_start);
        TextView tvTitle = contentView.findViewById(com.priderio.music.module.ui.R.id.tv_dialog_title);
        tvTitle.setText(isLeft ? R.string.left_ear_ringing : R.string.right_ear_ringing);

        btnWait.setOnClickListener(v -> dialog.dismiss());

        btnStart.setOnClickListener(v -> {
            dialog.dismiss();
            if (isLeft) {
                startLeftRing();
            } else {
                startRightRing();
            }
        });

        dialog.show();
    }

    /**
     * While playing, the default icon and label are hidden and the animation view is shown. The
     * animation is reloaded on every start, and the label comes back when ringing ends.
     */
    private void updateLeftEarState(boolean isPlaying) {
        if (isPlaying) {
            binding.ivLeftPlayDefault.setVisibility(View.GONE);
            binding.tvLeftLabel.setVisibility(View.GONE);
            binding.ivLeftPlayGif.setVisibility(View.VISIBLE);
            loadGif(binding.ivLeftPlayGif);
        } else {
            binding.ivLeftPlayDefault.setVisibility(View.VISIBLE);
            binding.tvLeftLabel.setVisibility(View.VISIBLE);
            binding.ivLeftPlayGif.setVisibility(View.GONE);
        }
    }

    private void updateRightEarState(boolean isPlaying) {
        if (isPlaying) {
            binding.ivRightPlayDefault.setVisibility(View.GONE);
            binding.tvRightLabel.setVisibility(View.GONE);
            binding.ivRightPlayGif.setVisibility(View.VISIBLE);
            loadGif(binding.ivRightPlayGif);
        } else {
            binding.ivRightPlayDefault.setVisibility(View.VISIBLE);
            binding.tvRightLabel.setVisibility(View.VISIBLE);
            binding.ivRightPlayGif.setVisibility(View.GONE);
        }
    }

    private void loadGif(ImageView imageView) {
        Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this)
                .data(gifResId)
                .target(imageView)
                .build());
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass call so the shared link stops calling back into this
        // activity once it is destroyed.
        MyApplication.bt.setOnDataReceivedListener(null);
        super.onDestroy();
    }

    @Override
    public void onDataReceived(byte[] data, String message) {
        // The length check guards the reads of bytes 9 and 10. The packet must also start with
        // 0x01 and carry the find command at byte 3. Byte 9 is the left side and byte 10 the right
        // side, and 0x00 ends ringing there; any other value leaves the local state unchanged and
        // never starts ringing.
        if (data.length >= 11 && data[0] == 0x01 && data[3] == BluetoothOrderConstents.CMD_FindDevice) {
            if (data[9] == 0x00) {
                endLeftRing();
            }
            if (data[10] == 0x00) {
                endRightRing();
            }
        }
    }
}

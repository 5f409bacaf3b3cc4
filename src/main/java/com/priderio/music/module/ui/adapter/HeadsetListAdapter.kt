/*
 * Shows one row per Headset with its name and a toggle. The toggle's checked state and text come
 * from asking BluetoothManager whether the device's address is connected. Clicking the toggle
 * passes the Headset to the caller's callback. A single flag blocks further clicks until the
 * caller clears it with setConnectLoading(false).
 */
package com.priderio.music.module.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.data.Headset
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.databinding.ItemHeadsetListBinding
import com.priderio.music.module.ui.manager.BluetoothManager

class HeadsetListAdapter(
    private val bluetoothManager: BluetoothManager, // 传入蓝牙管理器
    private val onHeadsetConnect: (Headset) -> Unit // 传入连接设备回调
) : BaseQuickAdapter<Headset, BaseViewHolder>(R.layout.item_headset_list) {

    /**
     * This one flag is shared by every row, so while one request is pending, clicks on all rows
     * are ignored. Only setConnectLoading clears it.
     */
    private var isConnectlClikLoading: Boolean = false

    override fun convert(holder: BaseViewHolder, item: Headset) {
        val binding = ItemHeadsetListBinding.bind(holder.itemView)
        binding.tvHeadSetName.text = item.name
        // 核心逻辑：通过蓝牙管理器查询真实连接状态
        val isConnected = bluetoothManager.isDeviceConnected(item.address)
        binding.ctvHeadSetState.isChecked = isConnected
        binding.ctvHeadSetState.text = holder.itemView.context.getString(
            if (isConnected) com.priderio.music.resource.R.string.connected
            else com.priderio.music.resource.R.string.connect
        )

        //设置连接和断开点击事件
        binding.ctvHeadSetState.setOnClickListener {
            // For example, two quick taps set the flag on the first, and the second is dropped.
            if (!isConnectlClikLoading) {
                isConnectlClikLoading = true
                onHeadsetConnect.invoke(item)
            }
        }
    }

    /**
     * The caller sets this to false when a connect or disconnect ends, so clicks work again.
     */
    fun setConnectLoading(loading: Boolean) {
        isConnectlClikLoading = loading
    }
}

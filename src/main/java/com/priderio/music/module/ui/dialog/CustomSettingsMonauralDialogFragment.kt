/*
 * Shows a bottom sheet of click actions, one row per byte of clickMonauralActions or, when
 * binaural is set, of clickBinauralActions, and hands the tapped byte to block. The same binaural
 * flag picks the sheet layout in the constructor and the list and row layouts in onViewCreated, so
 * all three match. A row whose name equals text is drawn in the highlight colour. A pick calls
 * block and then dismisses, and each dismissal posts true on a LiveEventBus key.
 */
package com.priderio.music.module.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.base.BaseBottomSheetDialogFragment
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.cmd.clickBinauralActions
import com.priderio.music.module.ui.cmd.clickBinauralName
import com.priderio.music.module.ui.cmd.clickMonauralActions
import com.priderio.music.module.ui.cmd.clickMonauralName
import com.priderio.music.module.ui.databinding.DialogCustomSettingsBinauralBinding
import com.priderio.music.module.ui.databinding.DialogCustomSettingsMonauralBinding
import com.priderio.music.module.ui.databinding.ItemCustomSettingsBinauralBinding
import com.priderio.music.module.ui.databinding.ItemCustomSettingsMonauralBinding

import hj.tool.jetpack.viewbinding.brvah.viewBinding
import hj.tools.jetpack.viewbinding.viewBinding

/**
 * Bottom sheet listing clickMonauralActions; block gets this fragment and the chosen byte, and
 * text is the name shown in the highlight colour. binaural: the twin for both earbuds
 * (CustomSettingsBinauralDialogFragment), listing clickBinauralActions with a left and a right name per row.
 * The defaults give the no-argument constructor that Android recreates a fragment with.
 */
open class CustomSettingsMonauralDialogFragment(
    private val block: (CustomSettingsMonauralDialogFragment, action: Byte) -> Unit = { _, _ -> },
    private val text: String = "",
    private val binaural: Boolean = false
) : BaseBottomSheetDialogFragment(if (binaural) R.layout.dialog_custom_settings_binaural else R.layout.dialog_custom_settings_monaural) {

    // Read only when binaural is false; otherwise the inflated view is the binaural layout and its
    // list is found through DialogCustomSettingsBinauralBinding.
    private val binding by viewBinding { view ->
        DialogCustomSettingsMonauralBinding.bind(view)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet that Android recreates (rotation, a restored process) has lost its block, so it closes.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        (if (binaural) DialogCustomSettingsBinauralBinding.bind(view).rvCustomSettingsMonaural else binding.rvCustomSettingsBinaural).run {
            setAdapter(
                object : BaseQuickAdapter<Byte, BaseViewHolder>(
                    layoutResId = if (binaural) R.layout.item_custom_settings_binaural else R.layout.item_custom_settings_monaural,
                    data = if (binaural) clickBinauralActions else clickMonauralActions
                ) {
                    override fun convert(holder: BaseViewHolder, item: Byte) {
                        // Only the final row hides its divider: with four actions, positions 0 to
                        // 2 show it and position 3 gets GONE.
                        val isLastRow = holder.bindingAdapterPosition == data.lastIndex
                        if (binaural) holder.viewBinding(ItemCustomSettingsBinauralBinding::bind) {
                            tvLeft.text = item.clickBinauralName(true)
                            tvRight.text = item.clickBinauralName(false)
                            divider.visibility = if (isLastRow) View.GONE else View.VISIBLE
                            // Only the left name is compared with text, so a match colours tvLeft
                            // while tvRight keeps its colour.
                            if (text == item.clickBinauralName(true)) tvLeft.setTextColor(Color.parseColor("#FC3B1F"))
                        } else
                        holder.viewBinding(ItemCustomSettingsMonauralBinding::bind) { val itemBind = this
                            itemBind.tvCustomSettingsBinaural.text = item.clickMonauralName()
                            itemBind.divider.visibility = if (isLastRow) View.GONE else View.VISIBLE
                            // This is exact string equality, so text must be the very string
                            // clickMonauralName gives for the chosen byte.
                            if(text == item.clickMonauralName()){
                                itemBind.tvCustomSettingsBinaural.setTextColor(Color.parseColor("#FC3B1F"))
                            }
                        }
                    }
                }.apply {
                    // position indexes the adapter's data, so block gets the action byte rather
                    // than the row number; block runs before the dismiss below, while the sheet
                    // still shows.
                    setOnItemClickListener { _, _, position ->
                        this@CustomSettingsMonauralDialogFragment.block(
                            this@CustomSettingsMonauralDialogFragment,
                            data[position]
                        )
                        dismissAllowingStateLoss()
                    }
                }
            )
        }

    }

    // Posts true whether or not a row was picked, so listeners learn only that the sheet closed.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        System.out.println("==onDismiss===")
        LiveEventBus.get("CustomSettingsMonauralActivityonDismiss", Boolean::class.java).post(true)
    }
}

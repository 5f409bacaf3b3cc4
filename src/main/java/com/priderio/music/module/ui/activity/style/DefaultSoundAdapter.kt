/*
 * Binds each preset label to a list row and highlights the row whose position equals the
 * activity's curSoundPosition, giving it selected state and white text, while the other rows get
 * dark grey text. The adapter holds the activity and reads that field during every bind, so the
 * highlight follows whatever onDataReceived or setDate last stored, once those methods call
 * notifyItemChanged.
 */
package com.priderio.music.module.ui.activity.style

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.ui.R

class DefaultSoundAdapter(
    private val activity: DefaultSoundActivity,
    layoutResId: Int,
    data: MutableList<String>
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        if (appViewModel.headset.value?.name.equals("1MORE S51") ||
            appViewModel.headset.value?.name.equals("1MORE S70") ||
            appViewModel.headset.value?.name.equals("1MORE HQ20") ||
            appViewModel.headset.value?.name.equals("1MORE S20") ||
            appViewModel.headset.value?.name.equals("1MORE S52") ||
            appViewModel.headset.value?.name.equals("1MORE S22") ||
            appViewModel.headset.value?.name.equals("1MORE S25") ||
            appViewModel.headset.value?.name.equals("1MORE S20PRO") ||
            appViewModel.headset.value?.name.equals("1MORE S20Ultra") ||
            appViewModel.headset.value?.name.equals("1MORE S23") ||
            appViewModel.headset.value?.name.equals("1MORE AERO Ⅱ") ||
            appViewModel.headset.value?.name.equals("1MORE S21") ||
            appViewModel.headset.value?.name.equals("1MORE Q50") ||
            appViewModel.headset.value?.name.equals("1MORE HQ36") ||
            appViewModel.headset.value?.name.equals("1MORE S11") ||
            appViewModel.headset.value?.name.equals("1MORE S12") ||
            appViewModel.headset.value?.name.equals("1MORE S10AI") ||
            appViewModel.headset.value?.name.equals("1MORE S10S") ||
            appViewModel.headset.value?.name.equals("1MORE NANO") ||
            appViewModel.headset.value?.name.equals("1MORE Q21")
        ) {
            // For the twenty listed headset names, a stored 10 is rewritten to 5 during binding;
            // the change is written back to the activity, so it persists after this row is drawn.
            if (activity.curSoundPosition == 10) {
                activity.curSoundPosition = 5
            }
        }
        // While curSoundPosition is -1, no row matches, so nothing is highlighted.
        val select = activity.curSoundPosition == holder.position
        holder.getView<TextView>(R.id.tvDefaultSound).apply {
            text = item
            isSelected = select
            if (select)
                setTextColor(Color.WHITE)
            else
                setTextColor(Color.parseColor("#282828"))
        }
    }
}

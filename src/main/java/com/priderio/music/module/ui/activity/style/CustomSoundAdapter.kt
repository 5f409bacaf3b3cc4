/*
 * Binds each custom sound entry to a row with its name, a delete button and an edit button, each
 * of which opens a dialog. Confirming a dialog reads the entry list stored in HeadsetKV for
 * MyApplication.conectedAddress, changes the entry at the row's position, writes the list back
 * with updateGains and passes it to setList to redraw. The dialogs are kept on the owning
 * activity's delDialog and renameDialog fields, which is how their own buttons dismiss them.
 */
package com.priderio.music.module.ui.activity.style

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.kv.CustomSoundItem
import com.priderio.music.base.kv.HeadsetKV
import com.priderio.music.base.route.trackSetCustomizedEQ
import com.priderio.music.base.tools.showSystemToast
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.activity.utils.CalTextLength
import com.priderio.music.module.ui.databinding.ItemCustomSoundManageBinding
import com.priderio.music.module.ui.dialog.RenameSoundDialogFragment
import com.priderio.music.module.ui.dialog.SingleTitleDialogFragment
import com.priderio.music.resource.R
import hj.tool.jetpack.viewbinding.brvah.viewBinding

internal class CustomSoundAdapter(
    private val activity: CustomSoundManageActivity,
    @LayoutRes layoutResId: Int) :
    BaseQuickAdapter<CustomSoundItem, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CustomSoundItem) {
        holder.viewBinding(ItemCustomSoundManageBinding::bind) {
            // This position is taken when the row is bound and is captured by both click listeners
            // below. It indexes both the adapter's data and the stored gains list, so the two
            // lists must be in the same order.
            val position = holder.absoluteAdapterPosition
            tvName.text = item.name
            ivDel.setOnClickListener {
                // With only one row shown, deletion is refused before any dialog opens, so this
                // screen cannot empty the list.
                if (data.size == 1) {
                    showSystemToast(activity.getString(R.string.toast_delete_eq_failure))
                    return@setOnClickListener
                }
                activity.delDialog = SingleTitleDialogFragment {
                    tvTitle.text = activity.getString(R.string.delete_eq_x,data[position].name)
                    tvPositive.setOnClickListener {
                        trackSetCustomizedEQ("delete")
                        println("====DDDD=====" + data[position])

                        // An entry marked as selected is kept, and the same failure toast is shown
                        // as for the last entry.
                        if (data[position].isSelect) {

                            showSystemToast(activity.getString(R.string.toast_delete_eq_failure))
                        } else {
                            // Removing by index from the stored list and then calling setList with
                            // it keeps the rows matching what was saved.
                            val gains = HeadsetKV.address(MyApplication.conectedAddress).gains
                            gains?.removeAt(position)
                            HeadsetKV.address(MyApplication.conectedAddress).updateGains(gains)
                            setList(gains)
                        }
                        // The dialog is dismissed after either branch, whether or not anything was
                        // deleted.
                        activity.delDialog?.dismissAllowingStateLoss()
                    }
                }
                activity.delDialog?.show(activity.supportFragmentManager, null)
            }
            ivEdit.setOnClickListener {
                activity.renameDialog = RenameSoundDialogFragment {

                    etName.setText(data[position].name)
                    tvPositive.setOnClickListener {
                        trackSetCustomizedEQ("update")
                        // Checks run in order: a blank name is rejected first, then a name for
                        // which CalTextLength.handleText returns more than 20.
                        if (etName.text!!.isBlank()) {
                            showSystemToast(activity.getString(R.string.default_name_cannot_be_empty))
                            return@setOnClickListener
                        } else if (CalTextLength.handleText(etName.text.toString()) > 20) {
                            showSystemToast(activity.getString(R.string.name_length))
                            return@setOnClickListener
                        }
                        val gains = HeadsetKV.address(MyApplication.conectedAddress).gains
                        var isExist=false
                        println("=====it.name=====custom101===" + it)

                        // The new name may not match another entry's name
                        gains?.forEach {
                            // The entry's own current name is not counted as a clash. With entries
                            // "Rock" and "Jazz", renaming "Rock" to "Jazz" sets isExist, but
                            // saving "Rock" unchanged does not.
                            if (it.name == etName.text.toString() && data[position].name != it.name) {
                                isExist=true
                                // return@forEach ends only this element's lambda, so iteration
                                // continues. The flag stays set, so the result does not change.
                                return@forEach
                            }
                        }
                        if (isExist) {
                            showSystemToast(activity.getString(R.string.Name_already_duplicated))
                            return@setOnClickListener
                        }
                        // The list is read again here and the name is changed in place at the same
                        // position before it is stored and shown.
                        val updatedGains = HeadsetKV.address(MyApplication.conectedAddress).gains
                        updatedGains?.get(position)?.name = etName.text.toString()
                        HeadsetKV.address(MyApplication.conectedAddress).updateGains(updatedGains)
                        setList(updatedGains)
                        activity.renameDialog?.dismissAllowingStateLoss()

                    }
                }
                activity.renameDialog?.show(activity.supportFragmentManager, null)
            }
        }
    }
}

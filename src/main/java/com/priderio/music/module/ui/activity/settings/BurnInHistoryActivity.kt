/*
 * Lists the saved headsets that have not finished burn-in, each with its name, picture and a
 * circular progress percentage. onCreate attaches the adapter and then calls loadHeadSetData. That
 * method reads the saved headsets from the database and moves the current headset to the front. It
 * keeps only entries still under BurnStage.SHUJIN_TIME and copies in picture URLs from
 * getHeadsets(). For each row, the adapter's convert binds the name and image and hands the row to
 * setBurnProgress.
 */
package com.priderio.music.module.ui.activity.settings

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.module.ui.MyApplication
import com.priderio.music.module.ui.R
import com.priderio.music.module.ui.customui.CircleProgressView
import com.priderio.music.module.ui.databinding.ActivityBurnInHistoryBinding
import com.priderio.music.module.ui.databinding.ItemBurnInHistoryBinding
import com.priderio.music.module.ui.entities.HeadsetEntity
import com.priderio.music.module.ui.temp.getHeadsets
import com.priderio.music.module.ui.uitls.BurnStage
import com.priderio.music.module.ui.uitls.HeadSetDBUtils

import hj.tool.jetpack.viewbinding.brvah.viewBinding

import coil.load

import java.math.RoundingMode
import java.text.DecimalFormat

class BurnInHistoryActivity : BaseViewBindingActivity<ActivityBurnInHistoryBinding>(
    ActivityBurnInHistoryBinding::inflate,
    com.priderio.music.resource.R.string.burn_in_records
) {

    /**
     * Backing list passed to the adapter; it is filled only once, from onCreate, so it starts
     * empty there.
     */
    private val datas = mutableListOf<HeadsetEntity>()

    /**
     * Created on first access, which is the assignment in onCreate.
     */
    private val rvAdapter by lazy {
        BurnInHistoryAdapter(R.layout.item_burn_in_history)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.rvBurnInHistory.adapter=rvAdapter
        loadHeadSetData()
    }

    private fun loadHeadSetData() {
        // Neither is null: getHeadSetUtils creates the utils on first use, and getHeadsetEntity gives
        // a blank entity until a headset is set.
        var headset = MyApplication.getHeadSetUtils()?.headsetEntity!!
        var headSetList = HeadSetDBUtils.getInstance(this).queryHeadSet()
        var headsets = getHeadsets()

        // Move the currently connected headset to the top of the list
        for (i in 0 until headSetList.size) {
            try {
                if (headset != null && headSetList[i].headsetMcuid.equals(headset.headsetMcuid)) {
                    headSetList.add(0, headSetList[i])
                    headSetList.removeAt(i + 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only headsets whose burn time is still below SHUJIN_TIME are kept, so finished burn-ins
        // are left out of the list.
        var noShujin=mutableListOf<HeadsetEntity>()
        for (i in 0 until headSetList.size) {
            try {
                if (headSetList[i].headsetBurnInfo.burnTime< BurnStage.SHUJIN_TIME){
                    var headsetEntity=headSetList[i]
                    // The address has its colons stripped before it is compared with
                    // burnInfo.headset. When several entries match, the last one's picture wins.
                    // If headsets is null, the !! throws inside the try, and that entry is
                    // skipped.
                    for (j in 0 until headsets!!.size){
                        if (headsets[j].address.replace(":","")== headsetEntity.headsetBurnInfo.headset){
                            headsetEntity.headsetImgUrl=headsets[j].img
                        }
                    }
                    noShujin.add(headsetEntity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        datas.addAll(noShujin)


        // setList replaces the adapter's data with datas.
        rvAdapter.setList(datas)
        rvAdapter.notifyDataSetChanged()
    }

    inner class BurnInHistoryAdapter(layoutResId: Int) :
        BaseQuickAdapter<HeadsetEntity, BaseViewHolder>(layoutResId) {
        /**
         * Binds one row: the name, then the picture loaded by coil from the absolute form of the
         * stored URL, with hardware bitmaps turned off and default_182x182 shown if loading fails.
         * The progress ring and percent text are filled afterwards by the activity's
         * setBurnProgress.
         */
        override fun convert(holder: BaseViewHolder, item: HeadsetEntity) {
            holder.viewBinding(ItemBurnInHistoryBinding::bind) {
                tvName.text = item.headsetName
                ivPic.load(item.headsetImgUrl?.appAbsoluteUrl()) {
                    allowHardware(false)
                    error(R.drawable.default_182x182)
                }
            }
            setBurnProgress(holder, item)
        }

    }

    fun setBurnProgress(helper: BaseViewHolder, headsetEntity: HeadsetEntity) {
        // The pattern keeps at most one decimal, and DOWN truncates it, so 45.67 shows as "45.6"
        // and 100 as "100".
        var df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.DOWN//设置舍入模式

        var mProgressView = helper.getView<CircleProgressView>(R.id.my_burn_progress)
        var burnInfo = headsetEntity.headsetBurnInfo
        System.out.println("===burnInfo===="+burnInfo)

        System.out.println("===burnInfo===="+burnInfo)
        // Both stage and remaining time come from BurnStage for the same burnTime. The stage only
        // chooses the branch below.
        var burningStage = BurnStage.getInstance(this).getBurningStage(burnInfo.burnTime)
        var lastTime = BurnStage.getInstance(this).getStageRest(burnInfo.burnTime, false)

        var text = getResources().getString(com.priderio.music.resource.R.string.my_burn_now_pause_level1)

        var startRemain = text.split("\n")[0]
        var currentPercent = 0f
        // Progress is the completed share of the whole burn-in time, in percent
        when (burningStage) {
            // Each stage uses the same formula. If lastTime is a quarter of SHUJIN_TIME, 100 - 25
            // gives 75%.
            0 -> {
                currentPercent =
                    100f - (lastTime / BurnStage.SHUJIN_TIME.toFloat()) * 100f
                System.out.println("========"+burningStage+"===="+lastTime+"===="+BurnStage.SHUJIN_TIME.toFloat()+"==="+currentPercent)
                mProgressView.setCurrent(currentPercent)
                helper.setText(R.id.tvPercent, "${df.format(currentPercent)}%")
            }
            1 -> {
                // Division and multiplication bind left to right, so this equals the bracketed
                // form used in the other branches.
                currentPercent = 100f - lastTime /BurnStage.SHUJIN_TIME.toFloat()  * 100f
                mProgressView.setCurrent(currentPercent)
                helper.setText(R.id.tvPercent, "${df.format(currentPercent)}%")
            }
            2 -> {
                currentPercent =100f -
                        (lastTime / BurnStage.SHUJIN_TIME.toFloat()) * 100f
                mProgressView.setCurrent(currentPercent )
                helper.setText(R.id.tvPercent, "${df.format(currentPercent)}%")
            }
            3 -> {
                currentPercent =
                    100f - (lastTime / BurnStage.SHUJIN_TIME.toFloat()) * 100f
                mProgressView.setCurrent(currentPercent)
                helper.setText(R.id.tvPercent, "${df.format(currentPercent)}%")
            }

        }

        System.out.println("==========="+burningStage+"==="+lastTime+"===="+currentPercent)
    }


}

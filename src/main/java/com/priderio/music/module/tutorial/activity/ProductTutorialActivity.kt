/*
 * Shows a paged product tutorial: the view model loads guidance items, each item's descriptions
 * are narrowed to the one matching the device locale, and the list feeds a ViewPager2 adapter and
 * its page indicator. The back arrow and the completion button both call isToProductColorActivity
 * before leaving. That method posts a path on the "TO_ProductColorActivity" event channel only
 * when a preference stored per headset address is still 0. A page-change callback keeps the title,
 * completion button and indicator in step with the current page.
 */
package com.priderio.music.module.tutorial.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.priderio.music.base.api.GuidanceApiData
import com.priderio.music.base.api.appAbsoluteUrl
import com.priderio.music.base.base.BaseViewBindingActivity
import com.priderio.music.base.ext.i
import com.priderio.music.base.vm.appViewModel
import com.priderio.music.module.tutorial.R
import com.priderio.music.module.tutorial.databinding.ActivityProductTutorialBinding
import com.priderio.music.module.tutorial.databinding.ItemTutorialBinding
import com.priderio.music.module.tutorial.vm.ProductTutorialViewModel
import com.priderio.music.module.ui.uitls.SPUtil
import hj.tool.jetpack.viewbinding.brvah.viewBinding
import java.util.Locale

class ProductTutorialActivity : BaseViewBindingActivity<ActivityProductTutorialBinding>({ ActivityProductTutorialBinding.inflate(it) }) {
    private val vm: ProductTutorialViewModel by viewModels()
    private var isFront: Boolean = false

    fun isToProductColorActivity(source: String) {
        System.out.println("====str===" + source)
        // Reads an int preference whose key is "toProductColor" followed by the current headset
        // address; 0 is returned when nothing is stored, which lets the event be posted.
        val toProductColor = SPUtil.getInstance().get(this, "toProductColor" + appViewModel.headset.value?.address, 0)
        System.out.println("===toProductColor==" + toProductColor)
        if (toProductColor == 0) {
            // The posted value is "pro" plus the headset name, e.g. a headset named "X1" gives
            // "proX1".
            var path = "pro" + appViewModel.headset.value?.name

            LiveEventBus.get("TO_ProductColorActivity", String::class.java).post(path)
        }
    }

    // Maps a description key to fragments that are searched for inside the device language tag by
    // substring, e.g. tag "zh-Hans-CN" contains "zh-Hans" so key "zh_CN" matches, and "zh-Hant-TW"
    // contains "TW" so key "zh_HK" matches.
    private val languageMapping: Map<String, List<String>> = mapOf(
        "KR" to listOf("ko"),
        "zh_CN" to listOf("zh-CN", "zh-Hans"),
        "zh_HK" to listOf("TW", "HK"),
        "be" to listOf("ru"),
        "en_US" to listOf("en"),
        "de_DE" to listOf("de"),
        "ja_JP" to listOf("ja")
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.topBarLayout.root.setBackgroundColor(Color.WHITE)

        binding.topBarLayout.titleBarLayout.ivTitlePrev.setOnClickListener {
            isToProductColorActivity("ivTitlePrev")
            this@ProductTutorialActivity.onBackPressed()
        }
        binding.vpTutorial.apply {
            adapter = vpAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.topBarLayout.titleBarLayout.tvTitleText.text = vpAdapter.data[position].des?.title
                    // With three pages, position 2 shows the completion button and hides the
                    // indicator, while positions 0 and 1 do the reverse.
                    binding.tvCompleted.isInvisible = position != vpAdapter.data.lastIndex
                    binding.indicator.isInvisible = position == vpAdapter.data.lastIndex
                }
            })
        }
        binding.tvCompleted.setOnClickListener {
            isToProductColorActivity("tvCompleted")
            finish()
        }

        vm.guidanceList.observe(this) { guidanceList ->
            "当前的列表数据是------$guidanceList".i("tutorial")
            val languageTag = Locale.getDefault().toLanguageTag()

            if (guidanceList != null) {
                guidanceList.forEach { guidanceItem ->
                    // Keep only the first description whose language matches the device locale, if any
                    val matchingDesList = mutableListOf<GuidanceApiData.Des>()
                    // Takes the first description in desList order whose key is mapped and whose
                    // language fragment appears in the tag; a null desList throws here.
                    val matchingDes = guidanceItem.desList!!.firstOrNull { des ->
                        val key = des.key
                        languageMapping.containsKey(key) && languageMapping[key]!!.any { language ->
                            languageTag.contains(language)
                        }
                    }

                    if (matchingDesList.isEmpty() && matchingDes != null) {
                        matchingDesList.add(matchingDes)
                    }
                    if (matchingDesList.isNotEmpty()) {
                        // desList becomes a single-element list only when a match was found;
                        // otherwise every description is kept.
                        guidanceItem.desList = matchingDesList
                    }

                }

                "展示数据------${Gson().toJson(guidanceList)}".i("tutorial")
                vpAdapter.setList(guidanceList)
                // The indicator is bound to the pager after each new list is set.
                binding.indicator.setViewPager(binding.vpTutorial)
            }
        }
        // Starts the guidance request once the lifecycle reaches CREATED; the result comes back
        // through the guidanceList observer registered above.
        lifecycleScope.launchWhenCreated {
            vm.guidance()
        }
    }

    override fun onResume() {
        super.onResume()
        // isFront is true only between onResume and onPause.
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        isFront = false
    }

    // Created lazily on first access, which happens when onCreate assigns it to the pager.
    private val vpAdapter by lazy {
        object : BaseQuickAdapter<GuidanceApiData.GuidanceItem, BaseViewHolder>(R.layout.item_tutorial) {
            override fun convert(holder: BaseViewHolder, item: GuidanceApiData.GuidanceItem) {
                holder.viewBinding(ItemTutorialBinding::bind) {
                    // A relative image path is made absolute before loading; a null path or a
                    // failed load shows the default drawable.
                    ivPic.load(item.earguideImg?.let { it.appAbsoluteUrl() }) {
                        error(R.drawable.default_576x576)
                    }
                    tvName.text = item.des?.title
                    // Removes double quotes and turns each literal backslash-n pair into a real
                    // line break, e.g. the text a\nb is shown on two lines.
                    tvDes.text = item.des?.des?.replace("\"", "")?.replace("\\n", "\n")
                }
            }
        }
    }
}

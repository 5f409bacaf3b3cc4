/*
 * Opens the user guide from the device screen's feature list. It waits for the two guidance steps
 * to load, checks the first page's name and text, moves to the last page, and taps the completed
 * button that appears there, which finishes the screen.
 */
package com.priderio.music.settings

import com.priderio.music.headset.HeadsetKit
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.priderio.music.module.tutorial.R
import com.priderio.music.module.tutorial.activity.ProductTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** User guide: the device screen's "product tutorial" opens the steps of the API's guidance for the headset. */
@RunWith(RobolectricTestRunner::class)
class ProductTutorialTest {

    @Test
    fun stepsFromTheGuidanceThenCompleted() {
        val screen = SettingsKit.deviceScreen(SettingsKit.connected())
        SettingsKit.tapFeature(screen, screen.productTutorialFeature)
        val tutorial: ProductTutorialActivity = SettingsKit.next(screen)
        val pages = tutorial.binding.vpTutorial
        HeadsetKit.until("guidance steps") { pages.adapter?.itemCount == 2 }
        // A page's views exist only once it is laid out, which is why page can return null and is
        // polled.
        HeadsetKit.until("first step shown") { tutorial.page(0)?.findViewById<TextView>(R.id.tvName)?.text == "Wear" }
        assertEquals("Put the earbuds in your ears and turn them until they sit firmly.",
            tutorial.page(0)!!.findViewById<TextView>(R.id.tvDes)!!.text)

        // Page 1 is the last of the two, and only there does the completed button show.
        pages.currentItem = 1
        HeadsetKit.until("last step") { tutorial.binding.tvCompleted.isVisible }
        assertEquals("Playback", tutorial.binding.topBarLayout.titleBarLayout.tvTitleText.text)
        tutorial.binding.tvCompleted.performClick()
        assertTrue(tutorial.isFinishing)
    }

    /**
     * The pager's first child is cast to RecyclerView, whose view holder at position gives the
     * page's view; it is null for pages not laid out.
     */
    private fun ProductTutorialActivity.page(position: Int) =
        (binding.vpTutorial.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView
}

/*
 * Gives each of the four wheel-change callbacks an empty default body, so implementers override
 * only the events they need.
 */
package hj.view.gzuliyujiang.picker

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView

interface DefaultOnWheelChangedListener : OnWheelChangedListener {
    override fun onWheelScrolled(view: WheelView, offset: Int) {
    }

    override fun onWheelScrollStateChanged(view: WheelView, state: Int) {
    }

    /**
     * Selection changes are ignored unless an implementer overrides this.
     */
    override fun onWheelSelected(view: WheelView, position: Int) {
    }

    override fun onWheelLoopFinished(view: WheelView) {
    }
}

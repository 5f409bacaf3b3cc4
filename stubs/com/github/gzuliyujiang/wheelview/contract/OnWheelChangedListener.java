/*
 * Stand-in for the WheelView listener of the AndroidPicker library, which the registry does not
 * serve.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {

    /** The wheel moved; offset is the distance in pixels from the start of the first item. */
    void onWheelScrolled(WheelView view, int offset);

    /** state is one of WheelView.SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SCROLLING. */
    void onWheelScrollStateChanged(WheelView view, int state);

    /** The wheel came to rest on a new item. */
    void onWheelSelected(WheelView view, int position);

    /** A cyclic wheel went round once; this wheel is never cyclic, so it never fires. */
    void onWheelLoopFinished(WheelView view);
}

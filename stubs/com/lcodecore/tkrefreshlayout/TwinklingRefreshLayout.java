/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), which the registry does not
 * serve. The app uses it only in pure scroll mode, that is with neither pull-to-refresh nor
 * load-more; this stand-in is a FrameLayout that has neither, so its content scrolls on its own.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns off refresh and load-more, which this stand-in never offers. */
    public void setPureScrollModeOn() {
    }
}

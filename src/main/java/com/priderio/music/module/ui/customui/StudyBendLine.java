package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The custom EQ curve: the same smoothed line as the preset chart.
 */
public class StudyBendLine extends LineChart {
    public StudyBendLine(Context context) {
        super(context);
    }

    public StudyBendLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

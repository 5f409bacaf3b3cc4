/*
 * Stand-in for SimpleDraweeView of Fresco (com.facebook.fresco), whose image pipeline loads native
 * libraries and so cannot run on a plain JVM: a plain ImageView.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

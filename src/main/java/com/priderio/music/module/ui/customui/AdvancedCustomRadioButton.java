/*
 * Adds no behaviour to AppCompatRadioButton; both constructors pass their arguments straight to
 * the superclass, so it draws and checks exactly like its parent.
 */
package com.priderio.music.module.ui.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button of the listening-mode depth choices.
 */
public class AdvancedCustomRadioButton extends AppCompatRadioButton {
    public AdvancedCustomRadioButton(Context context) {
        super(context);
    }

    public AdvancedCustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

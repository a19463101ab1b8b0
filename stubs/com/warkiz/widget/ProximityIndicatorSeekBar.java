// Stand-in for the range bar com.warkiz.widget.ProximityIndicatorSeekBar of the IndicatorSeekBar
// family (com.github.warkiz.widget:indicatorseekbar), which is not served here. It is the plain
// IndicatorSeekBar stand-in under the name the layouts and bindings use.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ProximityIndicatorSeekBar extends IndicatorSeekBar {

    public ProximityIndicatorSeekBar(Context context) {
        super(context);
    }

    public ProximityIndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProximityIndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

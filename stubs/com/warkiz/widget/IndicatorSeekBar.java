// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar), which is not served
// here. A plain FrameLayout around a SeekBar, with a float range from min to max; it reads no XML
// attributes, so min, max and progress are set in code.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class IndicatorSeekBar extends FrameLayout {

    /**
     * Positions of the inner SeekBar across the range from min to max.
     */
    private static final int STEPS = 1000;

    private final SeekBar seekBar;
    private OnSeekChangeListener listener;
    private float min = 0;
    private float max = 100;
    private float progress = 0;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int position, boolean fromUser) {
                if (fromUser) {
                    progress = min + (max - min) * position / STEPS;
                    notifySeeking(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The progress rounded to the nearest whole number.
     */
    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    /**
     * Sets the progress, kept within min and max, and tells the listener (fromUser false).
     */
    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        syncSeekBar();
        notifySeeking(false);
    }

    /**
     * Sets the lower end of the range; it may not exceed max. The progress is kept within range.
     */
    public void setMin(float min) {
        this.min = Math.min(min, max);
        if (progress < this.min) {
            progress = this.min;
        }
        syncSeekBar();
    }

    /**
     * Sets the upper end of the range; it may not fall below min. The progress is kept within
     * range.
     */
    public void setMax(float max) {
        this.max = Math.max(max, min);
        if (progress > this.max) {
            progress = this.max;
        }
        syncSeekBar();
    }

    private void syncSeekBar() {
        float span = max - min;
        seekBar.setProgress(span == 0 ? 0 : Math.round((progress - min) / span * STEPS));
    }

    private void notifySeeking(boolean fromUser) {
        if (listener == null) {
            return;
        }
        SeekParams params = new SeekParams(this);
        params.progress = getProgress();
        params.progressFloat = progress;
        params.fromUser = fromUser;
        listener.onSeeking(params);
    }
}

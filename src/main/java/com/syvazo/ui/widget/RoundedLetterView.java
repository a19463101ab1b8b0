package com.syvazo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a filled circle in the background colour with the title text, such as a person's
 * initials, centred in white.
 */
public class RoundedLetterView extends View {

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String titleText = "";

	public RoundedLetterView(Context context) {
		this(context, null);
	}

	public RoundedLetterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint.setColor(Color.GRAY);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText == null ? "" : titleText;
		invalidate();
	}

	/**
	 * Colours the circle rather than the whole view.
	 */
	@Override
	public void setBackgroundColor(int color) {
		circlePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, size / 2f, circlePaint);

		textPaint.setTextSize(size * 0.4f);
		// Centres the text vertically on its ascent and descent.
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(titleText, cx, baseline, textPaint);
	}
}

package com.dev.confortvoyage.model;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The three-bar menu icon, turning into an arrow as the parameter goes from 0 to 1. The arrow
 * points right; flipped, the drawing is mirrored and the arrow points back, to the left.
 */
public class DrawerArrowDrawable extends Drawable {

	private static final float STROKE_WIDTH_DP = 2;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private float parameter;
	private boolean flip;

	public DrawerArrowDrawable(Resources resources) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(STROKE_WIDTH_DP * resources.getDisplayMetrics().density);
	}

	public void setStrokeColor(int color) {
		paint.setColor(color);
		invalidateSelf();
	}

	public void setFlip(boolean flip) {
		this.flip = flip;
		invalidateSelf();
	}

	public void setParameter(float parameter) {
		this.parameter = parameter;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float cx = bounds.exactCenterX();
		float cy = bounds.exactCenterY();
		float half = bounds.width() / 3f;
		float gap = bounds.height() / 4f;
		float head = half * 0.8f;
		path.rewind();
		// the middle bar stays; the outer bars swing onto its right end and form the head
		path.moveTo(cx - half, cy);
		path.lineTo(cx + half, cy);
		for (int side = -1; side <= 1; side += 2) {
			path.moveTo(lerp(cx - half, cx + half - head, parameter), cy + side * lerp(gap, head, parameter));
			path.lineTo(cx + half, cy + side * gap * (1 - parameter));
		}
		canvas.save();
		if (flip) {
			canvas.scale(-1, 1, cx, cy);
		}
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	private static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}

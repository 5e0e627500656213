/*
 * Clips every draw to a rounded rectangle the size of the view, with a fixed corner radius, before
 * the image is drawn.
 */
package com.bralerix.emojidown.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundAngleImageView extends AppCompatImageView {
    /**
     * The radius is in pixels, not dp, so the corners look smaller on denser screens.
     */
    private static final float RADIUS = 16f;
    private final Path mPath = new Path();

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current size.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), RADIUS, RADIUS, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}

/*
 * Clips the image to a circle inset by the border width, then strokes a white ring over the gap,
 * both centred on the view.
 */
package com.ellelix.spooncardgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its picture inside a circle, with a border ring around it.
 */
public class CircleImageView extends ImageView {

    private int borderWidth;
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path circle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so a 200 by 100 view gives centre (100, 50) and r = 50.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        circle.reset();
        circle.addCircle(cx, cy, r - borderWidth, Path.Direction.CW);
        // The save and restore keep the clip from cutting off the ring drawn afterwards.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        borderPaint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so radius r - borderWidth / 2 fills r - borderWidth to
        // r exactly; width 4 with r 50 strokes at 48, covering 46 to 50.
        canvas.drawCircle(cx, cy, r - borderWidth / 2f, borderPaint);
    }
}

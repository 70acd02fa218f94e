/*
 * A horizontal bar filled to a percentage, with the figure written on it. The figure is also its
 * content description.
 */
package best.cricket.game.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setProgress(0);
    }

    /** percent runs from 0 to 100. */
    public void setProgress(int percent) {
        progress = percent;
        setContentDescription(percent + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(0xFF37474F);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0xFF43A047);
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.7f);
        canvas.drawText(progress + "%", w / 2, h * 0.75f, paint);
    }
}

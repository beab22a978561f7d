/*
 * Draws a circular progress wheel whose arc grows by one degree per increment, starting from the
 * top, with a centred label. Each setter changes a volatile field and requests a redraw through
 * postInvalidate, and onDraw reads those fields to paint the rim, the arc and the text.
 */
package net.elredex.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress view counted in degrees: 360 steps fill the wheel. It draws the rim, the arc of
 * the progress so far and a text in its middle. Its setters may be called from any thread.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private volatile int progress = 0;
    private volatile String text = "";

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        rimPaint.setColor(Color.parseColor("#e0e0e0"));
        // Copies the rim paint's stroke style and width, so only the colour set next differs
        // between rim and bar.
        barPaint.set(rimPaint);
        barPaint.setColor(Color.parseColor("#c2185b"));
        textPaint.setColor(Color.parseColor("#424242"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    public void resetCount() {
        progress = 0;
        // postInvalidate rather than invalidate is what lets these setters run off the UI thread;
        // the redraw is queued to it.
        postInvalidate();
    }

    public void incrementProgress() {
        progress++;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset from each edge so the stroke is not clipped by the view
        // bounds; with density 2 the stroke is 16 px and the inset 8 px.
        float inset = rimPaint.getStrokeWidth() / 2;
        circle.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        // Start angle -90 puts zero at the top, and progress is the sweep in degrees, so a
        // progress of 90 fills the top-right quarter clockwise.
        canvas.drawArc(circle, -90, progress, false, barPaint);
        // Ascent is negative and descent positive, so half their sum moves the baseline to centre
        // the glyphs; ascent -22 and descent 6 give y = height/2 + 8.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}

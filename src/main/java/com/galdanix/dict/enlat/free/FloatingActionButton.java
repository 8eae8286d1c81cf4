/*
 * A round custom view drawn in software: a filled circle in the chosen colour with a bitmap icon
 * centred on it, dimmed while it is pressed. FloatingActionButtonBuilder creates it, sets its
 * colour and icon, and adds it to the activity's content view.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class FloatingActionButton extends View {
    Context context;

    public FloatingActionButton(Context context) {
        super(context);
        this.context = context;
        applyColor(Color.WHITE);
    }

    boolean pressed = false;

    /**
     * Rebuilds both paints, switches to software layer rendering and invalidates so the new colour
     * is drawn. It is called with white from the constructor and with the chosen colour from
     * setFloatingActionButtonColor.
     */
    public void applyColor(int color) {
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        invalidate();
    }

    Bitmap icon;
    Paint fillPaint, bitmapPaint;


    @Override
    protected void onDraw(Canvas canvas) {
        setClickable(true);

        // The radius is width / 2.6, so a 72 px wide view gets about 27.7 px. That leaves a margin
        // inside the view bounds.
        canvas.drawCircle(
                getWidth() / 2,
                getHeight() / 2,
                (float) (getWidth() / 2.6),
                fillPaint);

        // Centres the icon by offsetting it by half the leftover space on each axis. An icon must
        // be set through setFloatingActionButtonDrawable before the first draw.
        canvas.drawBitmap(
                icon,
                (getWidth() - icon.getWidth()) / 2,
                (getHeight() - icon.getHeight()) / 2,
                bitmapPaint);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Alpha drops to 0.6 on touch down and returns to 1 on up. The event is still passed to
        // View so normal click handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP)
            setAlpha(1f);
        else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.6f);
        }
        return super.onTouchEvent(event);
    }

    public void setFloatingActionButtonColor(int color) {
        applyColor(color);
    }

    public void setFloatingActionButtonDrawable(Drawable drawable) {
        // The drawable is cast to BitmapDrawable to take its bitmap, so it must be one.
        icon = ((BitmapDrawable) drawable).getBitmap();
        invalidate();
    }

    //Interpolators
    static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
}

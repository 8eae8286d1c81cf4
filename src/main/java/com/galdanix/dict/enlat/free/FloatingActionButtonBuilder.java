/*
 * Builds a FloatingActionButton and attaches it to an activity. The setters record gravity,
 * margins, icon and colour and return the builder for chaining. show creates the button and adds
 * it to the activity's content view with a 72 dp square FrameLayout layout. Margins are given in
 * dp and converted to pixels with the screen density.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingActionButtonBuilder {
    private final Activity activity;
    Drawable iconDrawable;

    public FloatingActionButtonBuilder(Activity activity) {

        // Density is read first because size and the layout params depend on it. Field
        // initializers such as gravity have already run, so the default bottom-right gravity
        // applies here.
        density = activity.getResources().getDisplayMetrics().density;
        size = dpToPx(72, density);
        layoutParams = new FrameLayout.LayoutParams(
                size,
                size
        );
        layoutParams.gravity = gravity;
        this.activity = activity;
    }

    int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    int color = Color.WHITE;
    int size = 0;
    float density = 0.0f;
    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    private int dpToPx(int dp, float density) {
        return (int) (dp * density + 0.5f);
    }
    private FrameLayout.LayoutParams layoutParams;

    public FloatingActionButton show() {
        final FloatingActionButton button = new FloatingActionButton(activity);
        button.setFloatingActionButtonColor(color);

        button.setFloatingActionButtonDrawable(iconDrawable);

        // Gravity is applied again here so that a setGravity call made after construction takes
        // effect.
        layoutParams.gravity = gravity;

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, layoutParams);
        return button;
    }

    public FloatingActionButtonBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Margins are written straight to the builder's single layout params object, which show passes
     * to addView for each button it creates.
     */
    public FloatingActionButtonBuilder setMargins(int left, int top, int right, int bottom) {
        layoutParams.setMargins(
                dpToPx(left, density),
                dpToPx(top, density),
                dpToPx(right, density),
                dpToPx(bottom, density)
        );
        return this;
    }

    public FloatingActionButtonBuilder setIconDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
        return this;
    }


    public FloatingActionButtonBuilder setColor(int color) {
        this.color = color;
        return this;
    }


}

/*
 * Runs when a header animation ends. It shows the header button, resets scaleView to zero size and
 * animates it to full size over 150 ms. ScaleUpAnimatorListener receives the end of that second
 * animation.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScaleInAnimatorListener extends AnimatorListenerAdapter { // shows the button, then scales the view in

	final HeaderLayout header;

	ScaleInAnimatorListener(HeaderLayout h) {
		header = h;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		header.showButton();
		// Starting from scale 0 makes the grow begin from nothing, whatever scale the view had
		// before.
		header.scaleView.setScaleX(0f);
		header.scaleView.setScaleY(0f);
		header.scaleView.animate().scaleY(1).scaleX(1).setDuration(150).setListener(new ScaleUpAnimatorListener(this));
	}

}

package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;

/**
 * Runs at the end of a banner fade-out to swap to the next ad controller.
 */
class AnimatorEndShowNextListener extends AnimatorListenerAdapter
{

    final BannerRotator owner;
    final Integer nextId;
    final AdContainer currentBanner;
    final Integer currentId;

    AnimatorEndShowNextListener( BannerRotator owner, Integer nextId, AdContainer currentBanner, Integer currentId )
    {
        this.owner = owner;
        this.nextId = nextId;
        this.currentBanner = currentBanner;
        this.currentId = currentId;
    }

    public void onAnimationEnd( Animator animation )
    {
        Log.i( "EVOADS", "onAnimationEnd, will show next = " + nextId.toString() );

        // The faded view is hidden first so that restoring its alpha does not flash it back.
        currentBanner.getView().setVisibility( View.GONE );
        owner.clearBanners();

        // Restore the alpha after the fade-out
        currentBanner.getView().setAlpha( 1.0f );

        // Shows the destination slot, then reloads the slot that faded out once it is due.
        owner.showBanner( nextId );

        owner.checkAndRecreate( currentId );
    }

}

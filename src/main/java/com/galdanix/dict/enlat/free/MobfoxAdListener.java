/*
 * Forwards banner callbacks to the owner of the given InventoryAdapter. A loaded banner calls its
 * onAdLoaded and an error calls its onAdFailed, each after an info log under the EVOADS tag, while
 * a finished banner is only logged.
 */
package com.galdanix.dict.enlat.free;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This holds mobfox listener to forward events to the AdContainer
 */
class MobfoxAdListener implements com.b.a.BannerListener
{
	final InventoryAdapter adHolder;

	/**
	 * Constructor
	 *
	 * @param adHolder      Holder class for this mobfox instance
	 */
	MobfoxAdListener(InventoryAdapter adHolder)
	{
		this.adHolder = adHolder;
	}

    @Override
    public boolean a(JSONArray jsonArray, JSONObject jsonObject)
    {
        return false;
    }

    @Override
    public void b(View view)
    {
    }

    @Override
	public void onBannerLoaded(View view)
	{
		Log.i("EVOADS","Mobfox ads received");
		adHolder.owner.onAdLoaded();
	}

    @Override
	public void onBannerFinished(View ad)
	{
		Log.i("EVOADS","Mobfox banner finished");
	}

    @Override
	public void onBannerError(View view, Exception e)
	{
		Log.i("EVOADS","Mobfox ads failed");
		// The failing view and the exception are dropped, so the owner learns only that the load
		// failed.
		adHolder.owner.onAdFailed();
	}

    @Override
    public void d(View view)
    {
    }
}

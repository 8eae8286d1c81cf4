// Stand-in for the speech SDK's audio set-up: nothing to prepare.
package org.evvotor.core;

import android.content.Context;

public class AppInitializer
{
    private static AppInitializer instance;

    public static AppInitializer getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void prepare()
    {
    }
}

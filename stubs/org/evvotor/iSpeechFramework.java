// Stand-in for the speech SDK's recognition screen: an empty activity.
package org.evvotor;

import android.app.Activity;

public class iSpeechFramework extends Activity
{
}

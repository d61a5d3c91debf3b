// Stand-in for the ad SDK's ad screen, which the manifest declares: an empty Activity.
package com.vungle.sdk;

import android.app.Activity;

public class VungleAdvert extends Activity {
}

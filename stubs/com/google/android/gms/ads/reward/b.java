// Stand-in for the ad service's reward item, handed to the rewarded ad's listener.
package com.google.android.gms.ads.reward;

public class b {
}

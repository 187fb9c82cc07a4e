/*
 * Game activity that publishes itself through the static g_activity in onCreate and forwards
 * pause, resume and destroy to its own Admob instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.admob.Admob;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity g_activity;
    private final Admob admob = new Admob();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_activity = this;
        Admob.InitAdmob();
    }

    @Override
    protected void onPause() {
        super.onPause();
        admob.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        admob.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ads are released before the base class destroys the activity.
        admob.Destroy();
        super.onDestroy();
    }
}

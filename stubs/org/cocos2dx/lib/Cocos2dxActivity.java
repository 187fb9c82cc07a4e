// Stand-in for the Cocos engine's activity (the host, not rebuilt): a plain Activity without the GL view.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** There is no GL thread here: the task runs at once. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}

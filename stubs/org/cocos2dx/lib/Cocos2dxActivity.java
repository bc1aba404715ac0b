package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: it shows the subclass's game view and gives it focus.
 */
public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxGLSurfaceView glView = onCreateView();
        setContentView(glView);
        glView.requestFocus();
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}

/*
 * Sends the Back key to the native game on the GL thread and starts the exit flow only when native
 * code returns false; other keys get default handling.
 */
package com.tordelia.lib;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class MyGLSurfaceView extends Cocos2dxGLSurfaceView {
    public MyGLSurfaceView(Context context) {
        super(context);
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if(keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }else{
            queueEvent(new Runnable(){
                public void run(){
                    if(!GameHandler.nativeOnBackPressed()){
                        GameActivity.exitGame();
                    }
                }
            });
            // Reports the key as handled so the activity does not also act on Back.
            return true;
        }
    }
}

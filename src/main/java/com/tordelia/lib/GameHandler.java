package com.tordelia.lib;

import android.os.Handler;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The bridge to the native game: the game's messages go to the handler made in
 * GameActivity.onCreateView, and buy results go back to the game on the GL thread.
 */
public class GameHandler {
    static Cocos2dxGLSurfaceView mGLView;
    static Handler mHandler;

    public static void init(Cocos2dxGLSurfaceView glView, Handler handler) {
        mGLView = glView;
        mHandler = handler;
    }

    /**
     * Called by the game; what 1 carries a product id to buy.
     */
    public static void sendMessage(int what, String str) {
        mHandler.obtainMessage(what, str).sendToTarget();
    }

    public static void onBuySuccess(final String productId) {
        mGLView.queueEvent(new Runnable() {
            public void run() {
                nativeOnBuySuccess(productId);
            }
        });
    }

    public static void onBuyFail(final String productId) {
        mGLView.queueEvent(new Runnable() {
            public void run() {
                nativeOnBuyFail(productId);
            }
        });
    }

    public static native boolean nativeOnBackPressed();

    static native void nativeOnBuySuccess(String productId);

    static native void nativeOnBuyFail(String productId);
}

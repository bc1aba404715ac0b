/*
 * Hosts the native game in a Cocos2d-x activity and bridges its messages to Java. onCreate records
 * the activity and sets up payments; onCreateView builds the GL view and hands it to GameHandler
 * with a Handler that dispatches each native message on the thread that created it. Message 1
 * starts a purchase and every other code goes to the handleNativeEvent hook; exitGame hops to the
 * UI thread before showing the exit flow.
 */
package com.tordelia.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends Cocos2dxActivity {
    static {
        // Loads the native library when the class is initialised, before any of its native methods
        // can be called.
        System.loadLibrary("game");
    }

    /**
     * Static so exitGame can reach the activity without an instance; it is assigned in onCreate,
     * and exitGame needs that to have run first.
     */
    public static GameActivity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        PayHandler.init(this);
    }

    protected void handleNativeEvent(int what, String str) {
    }

    protected String getApplicationName() {
        return "SmallGame";
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glView = new MyGLSurfaceView(this);
        Handler gameHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                String str =(String)msg.obj;
                // msg.obj is taken as the product ID string passed straight to PayHandler.buy.
                if(what == 1){
                    PayHandler.buy(str);
                }else{//在子类中处理其他消息
                    handleNativeEvent(what,str);
                }
            }
        };

        GameHandler.init(glView,gameHandler);
        return glView;
    }

    public static void exitGame(){
        // exitGame can be called from the GL thread (see MyGLSurfaceView), so the dialog work is
        // posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CheckTool.exit(mActivity, new ExitCallBack() {
                    public void exit() {
                        mActivity.finish();
                        // Ends the process after finishing the activity, so nothing of the game
                        // stays running.
                        System.exit(0);
                    }
                    public void cancel() {
                        Toast.makeText(mActivity, "取消退出", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

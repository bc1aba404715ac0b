/*
 * Serves as the game's concrete activity. On each create it copies every entry from the preference
 * files samestar.save.1 to samestar.save.3 into samestar.save.sou, adding a per-slot key prefix,
 * and then clears each source file. It also supplies the app name from resources and overrides the
 * native event hook.
 */
package org.cocos2dx.hellocpp;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.tordelia.lib.GameActivity;
import com.garberel.egame.R;

import java.util.Map;

public class PopDiamond extends GameActivity {
	private long mStartTime;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences mainsp = this.getSharedPreferences("samestar.save.sou", MODE_PRIVATE);
		SharedPreferences.Editor editor = mainsp.edit();
		// Example: key "score" in samestar.save.2 is stored as "gamemodel.2.score".
		for(int i = 1; i <= 3; i++){
			SharedPreferences sp = this.getSharedPreferences("samestar.save."+i, MODE_PRIVATE);
			Map<String, ?> infos = sp.getAll();
			for(String key : infos.keySet()){
				Object value = infos.get(key);
				// Only String, Boolean and Integer values are copied; values of any other type are
				// left out.
				if (value instanceof String) {
					editor.putString("gamemodel."+i+"."+key, (String)value);
				} else if (value instanceof Boolean) {
					editor.putBoolean("gamemodel."+i+"."+key, (Boolean)value);
				} else if (value instanceof Integer) {
					editor.putInt("gamemodel."+i+"."+key, (Integer)value);
				}
			}
			// Once cleared, later launches find empty source files, so the loop copies nothing
			// more.
			sp.edit().clear().commit();
		}
		editor.commit();
	}
	
	@Override
    protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mStartTime = System.currentTimeMillis();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.currentTimeMillis();
	}

	protected void handleNativeEvent(int what, String str) {
		if(what == 2){
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		}else{
			// Codes other than 2 fall through to GameActivity's empty handler.
			super.handleNativeEvent(what, str);
		}
	}

	@Override
    protected String getApplicationName() {
    	// Takes the name from resources rather than the base class's fixed "SmallGame".
    	return getString(R.string.app_name);
    }
}

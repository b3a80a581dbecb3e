/*
 * Shows a full-screen splash layout and registers itself with the APP activity list. After a 1200
 * ms delayed message, it opens AgentWebActivity and finishes itself.
 */
package com.nortatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;

import com.nortatia.R;
import com.nortatia.app.APP;

public class WelcomeActivity extends ComponentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏并隐藏标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, or Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_welcome);
		APP.getInstance().addActivity(this);
		// The delayed message arrives in handleMessage, which calls getHome.
		handler.sendEmptyMessageDelayed(0, 1200);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getHome();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		// Dropping pending messages stops getHome from launching the next screen after this one is
		// destroyed, for example when the user leaves during the 1200 ms wait.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void getHome() {
		startActivity(new Intent(this, AgentWebActivity.class));
		// Finishing keeps the splash screen out of the back stack.
		finish();
	}

}

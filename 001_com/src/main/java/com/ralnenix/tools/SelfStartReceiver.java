/*
 * Receives a broadcast and holds helpers that start ConnectionService once a user is logged in,
 * using startForegroundService on Android 8.0 and later and startService on older releases; the
 * onReceive body is empty, so the helpers run only when something calls them.
 */
package com.ralnenix.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.service.ConnectionService;

public class SelfStartReceiver extends BroadcastReceiver {
	static final String TAG = "SelfStartReceiver";


	@Override
	public void onReceive(Context context, Intent intent) {
	}

	private void startActivity(Context context) {
		Log.d("=========开机自启动==========","启动");
		startService(context);
	}


	private void startService(Context context) {
		Intent serviceIntent  = new Intent(context,ConnectionService.class);
		if(serviceIntent != null && UserInfoDBManager.getInstance().getCurrentLoginUser()!=null){

			// From Android 8.0 a start from the background has to go through
			// startForegroundService, and the service must then call startForeground promptly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// 8.0以上
				context.startForegroundService(new Intent(context, ConnectionService.class));
			}else{
				context.startService(new Intent(context, ConnectionService.class));
			}
		}
		context.startService(serviceIntent);
	}

	private void uploadUploadInfo(Context context) {
		Log.d("ZteInfoUploadReceiver", "reboot upload info");
	}
}

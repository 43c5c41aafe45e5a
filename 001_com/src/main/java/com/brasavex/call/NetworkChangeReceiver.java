/*
 * Reacts to Android connectivity broadcasts: it reads the current network type, reports the change
 * when a client id is set, and passes the type to the UGo engine.
 */
package com.brasavex.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.gl.softphone.UGoManager;
import com.prisalix.tools.CustomLog;
import com.prisalix.tools.NetWorkTools;
import com.brasavex.tools.ReportTools;

/**
 * 网络变化的广播接受器
 * 
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();

		// Broadcasts with any other action are ignored.
		if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 获取当前的网络类型
			int networkType = NetWorkTools
					.getCurrentNetWorkType(VoipCore.appContext);
			CustomLog.v("voipCore network change ... networkType = "
					+ networkType);
			// Reporting needs a non-empty client id; the engine update below happens either way.
			if ((VoipCore.getClientId() != null)
					&& VoipCore.getClientId().length() > 0) {
				ReportTools.onNetworkChange(networkType, false);
			}
			// 转换为UGo使用的网络类型
			if (networkType == 4) {
				networkType = 8;
			} else if (networkType == 8) {
				networkType = 1;
			}
			UGoManager.getInstance().pub_UGoUGoUpdateNetworkType(networkType);
		}
	}
}

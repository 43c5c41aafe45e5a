/*
 * Starts connection setup and reports connection errors to the app. start2 runs StartupTask on a
 * new thread. If CheckTools asks for a check, it then runs one whose result goes to a
 * ConnectionResultListener. notifyConnectionFailed maps low-level reason codes to the codes sent
 * to each listener registered with UCSService.
 */
package com.brasavex.call;

import com.prisalix.data.UcsReason;
import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSService;
import com.brasavex.helper.CallHelper;
import com.brasavex.listenerInterface.ConnectionListener;
import com.brasavex.tools.CheckTools;

import java.util.ArrayList;

/**
 * 连接管理类
 * 
 */
public abstract class ConnectionManager {

	public void start2() {
		// 异步方式启动
		new Thread(new StartupTask(this)).start();
		// The startup thread is not awaited, so this check may run while StartupTask is still in
		// progress.
		if (CheckTools.needCheck(VoipCore.getContext())) {
			CheckTools.check(VoipCore.getContext(), CallHelper.getConfig(VoipCore
					.getContext()), new ConnectionResultListener(this));
		}
		release();
	}

	/**
	 * 通话连接错误返回给上层应用
	 * 
	 */
	protected synchronized void notifyConnectionFailed(UcsReason reason) {
		for (ConnectionListener listener : UCSService.getConnectionListener()) {
			// Each known code becomes a public code, and the original is kept in the message. For
			// example, reason 300103 with message "x" reaches listeners as 300017 with
			// "x[300103]". 300106 is only logged, and unknown codes are dropped.
			switch (reason.getReason()) {
			case 300100:
			case 300101:
				listener.onConnectionFailed(new UcsReason(
						300001).setMsg(reason.getMsg()
						+ "[" + reason.getReason() + "]"));
				break;
			case 300103:
				listener.onConnectionFailed(new UcsReason(
						300017).setMsg(reason.getMsg()
						+ "[" + reason.getReason() + "]"));
				break;
			case 300104:
				listener.onConnectionFailed(new UcsReason(
						300014).setMsg(reason.getMsg()
						+ "[" + reason.getReason() + "]"));
				break;
			case 300105:
			case 300600:
				listener.onConnectionFailed(new UcsReason(
						300009).setMsg(reason.getMsg()
						+ "[" + reason.getReason() + "]"));
				break;
			case 300106:
				CustomLog.v("重新连接服务器");
				break;
			default:
				break;
			}
		}
	}

	private void release() {

	}
}

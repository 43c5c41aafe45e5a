/*
 * A timer task that places the call anyway when an upload has not finished in time.
 */
package com.brasavex.call;

import com.prisalix.tools.CustomLog;
import com.brasavex.listenerInterface.ListenerManager;
import com.brasavex.listenerInterface.UploadListener;

import java.util.TimerTask;

/**
 * 上传超时，直接拨打电话
 * 
 */
class UploadTimeoutTask extends TimerTask {
	final CallSession callSession;
	/**
	 * Used only in the log message.
	 */
	final int seconds;

	UploadTimeoutTask(CallSession callSession, int seconds) {
		super();
		this.callSession = callSession;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		CustomLog.v(seconds + "秒后还没有上传成功，直接拨打电话。。。");
		callSession.makeCall();
		// The upload listener is told of the timeout, then cleared, so this task notifies it at
		// most once.
		if (ListenerManager.getInstance().getUploadListener() != null) {
			ListenerManager.getInstance().getUploadListener().onTimeout();
			ListenerManager.getInstance().setUploadListener((UploadListener) null);
		}
	}
}

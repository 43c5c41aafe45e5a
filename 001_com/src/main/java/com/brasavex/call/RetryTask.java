/*
 * A timer task that resends the session's pending report data, stopping once 1000 attempts have
 * been counted.
 */
package com.brasavex.call;

import com.brasavex.tools.ReportTools;

import java.util.TimerTask;

/**
 * 最多重试一千次
 * 
 */
class RetryTask extends TimerTask {

	final CallSession callSession;

	RetryTask(CallSession callSession) {
		this.callSession = callSession;
	}

	@Override
	public void run() {
		if (callSession.retryCount >= 1000) {
			return;
		}
		ReportTools.send(callSession.pendingData);
		// Cleared after each send, so a later run sends null unless new data has been set.
		callSession.pendingData = null;
		callSession.retryCount++;
	}

}

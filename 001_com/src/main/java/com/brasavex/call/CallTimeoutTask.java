/*
 * A timer task that hangs up the active call once the extended-call time limit is reached.
 */
package com.brasavex.call;

import com.gl.softphone.UGoManager;
import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSCall;

import java.util.TimerTask;

/**
 * 通话延长提示时间到达规定时间，挂断电话
 * 
 */
class CallTimeoutTask extends TimerTask {

	CallTimeoutTask(CallSession callSession) {
	}

	@Override
	public void run() {
		String currentCallId = UCSCall.getCurrentCallId();
		// Hangs up only when a current call id exists; a null or empty id means no call is up, so
		// nothing happens.
		if (currentCallId != null && currentCallId.length() > 0) {
			UGoManager.getInstance().pub_UGoHangup(30);
			CustomLog.v("通话延长计时器超时,挂断电话");
		}
	}

}

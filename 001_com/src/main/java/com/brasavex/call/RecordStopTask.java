/*
 * A timer task that stops the recording and clears the session's recording flag when it fires.
 */
package com.brasavex.call;

import com.prisalix.tools.CustomLog;
import com.brasavex.api.UCSCall;

import java.util.TimerTask;

/**
 * 录音三分钟，自动关闭录音
 * 
 */
class RecordStopTask extends TimerTask {

	final CallSession callSession;

	RecordStopTask(CallSession callSession) {
		this.callSession = callSession;
	}

	@Override
	public void run() {
		CustomLog.v("录音满3分钟 ... ");
		UCSCall.StopRecord();
		// Cleared after stopping, so the session no longer treats recording as active.
		callSession.recording = false;
	}

}

/*
 * A timer task that, when it fires, logs and answers the incoming call through CallHelper with the
 * VoipCore context.
 */
package com.brasavex.call;

import com.prisalix.tools.CustomLog;
import com.brasavex.helper.CallHelper;

import java.util.TimerTask;

/**
 * 自动接听电话
 * 
 */
class AutoAnswerTask extends TimerTask {

	AutoAnswerTask(CallSession callSession) {}

	@Override
	public void run() {
		CustomLog.v("TIME TASK ANSWER ... ");
		CallHelper.answer(VoipCore.getContext(), true);
	}

}

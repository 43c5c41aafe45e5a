/*
 * Runs on the background thread started by ConnectionManager.start2. It registers a CallHandler,
 * initialises the core config and then sets up components, in that order.
 */
package com.brasavex.call;

import com.brasavex.call.handler.CallHandler;
import com.brasavex.tools.ComponentTools;
import com.brasavex.tools.HandlerTools;

/**
 * 初始化组件的参数
 * 
 */
class StartupTask implements Runnable {

	StartupTask(ConnectionManager connectionManager) {
		super();
	}

	@Override
	public void run() {
        HandlerTools.register(VoipCore.getContext(), new CallHandler());
        CoreConfig.init();
        ComponentTools.setup(VoipCore.getContext(), false);
	}

}

/*
 * Brings up the UGo media engine in a fixed order: load the engine, give it the app context,
 * initialise it, then load components and register VoipCore for callbacks. After that it turns
 * video off when no video library exists and initialises settings, resources and the network. Each
 * engine return code is logged, with zero meaning success. A failure is only logged, and the later
 * steps still run.
 */
package com.brasavex.call;

import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.prisalix.tools.CustomLog;
import com.brasavex.tools.ComponentTools;
import com.brasavex.tools.DeviceTools;

/**
 * 媒体引擎初始化
 * 
 */
class MediaEngineInitTask implements Runnable {

	final VoipCore voipCore;

	MediaEngineInitTask(VoipCore voipCore) {
		super();
		this.voipCore = voipCore;
	}

	/**
	 * Pushes videoEnabled = 0 to the engine only when the video library is missing; otherwise the
	 * config is left as is.
	 */
	private void setupVideoConfig() {
		if (!UGoManager.getInstance().isHasVideoLib()) {
			UGoAPIParam.getInstance().stUGoCfg.videoEnabled = 0;
			int ret = UGoManager.getInstance().pub_UGoSetConfig(
					0,
					UGoAPIParam.getInstance().stUGoCfg, 0);
			CustomLog.v((ret == 0) ? "UGO视频使能设置成功:" + ret : "UGO视频使能设置失败:" + ret);
		}
	}

	@Override
	public void run() {
		// 加载媒体组件
		int ret = UGoManager.getInstance().pub_UGoLoadMediaEngine();
		CustomLog.v((ret == 0) ? "媒体组件初始化成功:" + ret : "媒体组件初始化失败:" + ret);
		UGoManager.getInstance().pub_setAndroidContext(VoipCore.appContext);
		// 初始化组件
		ret = UGoManager.getInstance().pub_UGoInit();
		CustomLog.v((ret == 0) ? "UGo组件初始化成功:" + ret : "UGo组件初始化失败:" + ret);
		// 加载回调
		ComponentTools.prepare(VoipCore.appContext);
		ComponentTools.load(VoipCore.appContext);
		UGoManager.getInstance().pub_UGoCallbacks(voipCore);
		// 检测适合的视频库并设置
		setupVideoConfig();

		CoreConfig.initSettings();

		CoreConfig.initResources();
		CoreConfig.initNetwork();

		// 获取cpu的核数
		CustomLog.v("Sum of cpu core = " + DeviceTools.getCpuCoreCount());
	}
}

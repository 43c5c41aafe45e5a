package com.ralnenix.imcore;

import android.app.Application;

import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;
import com.teltetix.imserver.ImServer;
import com.teltetix.rest.RestServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Starts the REST and messaging stand-ins on this machine (once for the whole run) and points the
 * app's eight address settings at them, as the address screens would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void pointAtStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startServers();
        PreferencesManager pm = PreferencesManager.getSingleInstance();
        String rest = System.getProperty("rest.port");
        String[][] addresses = {{"requestUrl", "requestPort", rest}, {"collectionUrl", "collectionPort", rest},
                {"fileUrl", "filePort", rest}, {"tcpUrl", "tcpPort", System.getProperty("im.port")}};
        for (String[] a : addresses) {
            pm.putData(a[0], "127.0.0.1", a[0]);
            pm.putData(a[1], a[2], a[1]);
        }
        RestTools.initUrlPort(app);
    }

    private static synchronized void startServers() throws Exception {
        if (System.getProperty("rest.port") != null) {
            return;
        }
        String restPort = String.valueOf(freePort());
        String imPort = String.valueOf(freePort());
        System.setProperty("rest.port", restPort);
        System.setProperty("rest.imPort", imPort);
        System.setProperty("im.port", imPort);
        System.setProperty("rest.dataDir", Files.createTempDirectory("rest-server").toString());
        RestServer.main(new String[0]);
        Thread im = new Thread(() -> {
            try {
                ImServer.main(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "im-server");
        im.setDaemon(true);
        im.start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", Integer.parseInt(imPort))) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

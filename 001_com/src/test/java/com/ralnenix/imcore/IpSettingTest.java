package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen: the QR code of the address configuration points the app at the servers it names.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpSettingTest extends AppTestBase {

    @Test
    public void scannedConfigurationChangesWhereTheAppConnects() throws Exception {
        String rest = System.getProperty("rest.port");
        PreferencesManager.getSingleInstance().putData("requestUrl", "localhost", "requestUrl");
        RestTools.initUrlPort(app);
        // the QR code names a configuration host of its own, which hands out the stand-ins' addresses
        byte[] config = new URL("http://127.0.0.1:" + rest + "/api/app/addressConfig").openStream().readAllBytes();
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        host.start();
        File code = qrImage("http://127.0.0.1:" + host.getAddress().getPort() + "/config/");

        Activity screen = Robolectric.buildActivity(IpSettingActivity.class).setup().get();
        screen.findViewById(R.id.btn_scan_code).performClick();
        Intent scan = shadowOf(app).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(Class.forName(scan.getComponent().getClassName())
                .asSubclass(Activity.class), scan).setup().get();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(code)));
        waitFor(() -> RestTools.BASEURL.startsWith("http://127.0.0.1"));
        assertEquals("http://127.0.0.1:" + rest, RestTools.BASEURL);
        assertEquals("127.0.0.1:" + System.getProperty("im.port"), RestTools.CHATURL);

        // cancel instead of the countdown: the next requests go to the configured server all the same
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_cencel).performClick();
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        host.stop(0);
    }

    private File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File file = new File(app.getCacheDir(), "address.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}

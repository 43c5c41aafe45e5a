package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavex.api.UCSCall;
import com.brasavex.api.UCSService;
import com.brasavex.listenerInterface.ConnectionListener;
import com.elmedor.IMManager;
import com.elmedor.listener.MessageListener;
import com.prisalix.UCSManager;
import com.ralnenix.imcore.experience.ExperienceLoginActivity;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.NoDoubleClickUtils;
import com.ralnenix.util.sp.PreferencesManager;
import com.teltetix.imserver.ImServer;
import com.teltetix.rest.RestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // Android creates a declared service the app binds and hands its binder to the connection
        System.setProperty("robolectric.bindRealServices", "true");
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

    protected void signIn(String phone, String password) throws Exception {
        ExperienceLoginActivity login = Robolectric.buildActivity(ExperienceLoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.dialog_tv_sure) != null) {
            consent.findViewById(R.id.dialog_tv_sure).performClick();
        }
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    protected Intent waitForStart(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            runStartedServices();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Android creates and starts the services the app starts. */
    protected void runStartedServices() {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the screen the app started, once it has started it. */
    <T extends Activity> T opened(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    /**
     * A tap as a person makes it: well after the last one (the app drops a screen start within 300 ms
     * of the last, NoDoubleClickUtils), ButterKnife taking taps again (a test that stopped half-way
     * leaves its one-tap lock on); then the main looper runs what the tap posted.
     */
    static void tap(View view) {
        NoDoubleClickUtils.initLastClickTime();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A list with its rows laid out as the screen draws them. */
    static <T extends View> T laidOut(T list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The row at the position, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown text view of the screen (an activity or a view) with exactly this text, or null. */
    static TextView find(Object screen, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds: the stand-ins answer on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The app's process ends with each test, whose screens are never destroyed: the SDK forgets the
     * listeners of the test's screens and services, and the link to the messaging server closes and
     * stays closed; what the answers still on their way post to the main thread runs (Robolectric
     * drops what is left there, and the event bus then delivers nothing more to the main thread);
     * the screens leave the app's event bus.
     */
    @After
    public void endProcess() throws Exception {
        IMManager.getInstance(app).removeSendMsgListener(IMChatActivity.mInstance);
        IMChatActivity.mInstance = null;
        for (ConnectionListener service : UCSService.getConnectionListener()) {
            IMManager.getInstance(app).removeSendMsgListener((MessageListener) service);
            UCSCall.getCallStateListener().remove(service);
        }
        UCSService.getConnectionListener().clear();
        // a connection service started late in the test logs in half a second after it starts
        Thread.sleep(600);
        int[] closedChecks = {0};
        waitFor(() -> {
            UCSService.uninit();
            closedChecks[0] = UCSManager.isConnect() ? 0 : closedChecks[0] + 1;
            return closedChecks[0] == 3;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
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

package com.teltetix.tool;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.UserManager;

import com.teltetix.tool.aidl.AidlService;
import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.db.SpSQLiteOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUserManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Android starts it, with the Huawei stand-in and the app's static singletons
 * cleared around each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ToolTestBase {
    protected static final String TOOL = "com.teltetix.sdk";
    protected static final String EMM = "com.teltetix.emm";

    protected Application app;
    protected ComponentName admin;

    @Before
    public void startClean() throws Exception {
        app = RuntimeEnvironment.getApplication();
        admin = new ComponentName(app.getPackageName(), DeviceAdminReceiver.class.getName());
    }

    @After
    public void leaveClean() throws Exception {
        resetStatics();
    }

    // PolicyStore, the DB helper and DeviceOwnerManager outlive a test's application: the next one starts clean
    private static void resetStatics() throws Exception {
        ((Map<?, ?>) field(Class.forName("com.huawei.android.app.admin.PolicyStore"), "POLICIES").get(null)).clear();
        Field helper = field(SpSQLiteOpenHelper.class, "mDataBaseHelper");
        if (helper.get(null) != null) {
            ((SpSQLiteOpenHelper) helper.get(null)).close();
            helper.set(null, null);
        }
        field(DeviceOwnerManager.class, "mDeviceOwnerManager").set(null, null);
    }

    protected static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A device action the stand-in recorded under its name (no public getter for those). */
    protected Object stored(String key) throws Exception {
        Method get = Class.forName("com.huawei.android.app.admin.PolicyStore")
                .getDeclaredMethod("get", ComponentName.class, String.class);
        get.setAccessible(true);
        return get.invoke(null, admin, key);
    }

    /** AidlService created and bound as a client app binds it. */
    protected IHuaWeiAidlService bind() {
        AidlService service = Robolectric.buildService(AidlService.class).create().get();
        return IHuaWeiAidlService.Stub.asInterface(service.onBind(new Intent(app, AidlService.class)));
    }

    protected void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    protected void installEmm() {
        PackageInfo info = new PackageInfo();
        info.packageName = EMM;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = EMM;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected ShadowUserManager users() {
        return shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE));
    }

    protected static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}

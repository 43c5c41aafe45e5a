package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.NoDoubleClickUtils;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web office pages call the app through their JavaScript bridge ("android") and get their
 * answer in a call of the callback they name.
 */
public class WebOfficeTest extends AppTestBase {

    @Test
    public void wifiClockInReportsTheMatchedPlace() throws Exception {
        signIn("13800000004", "123456");
        waitForStart(IMChatActivity.class);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("a4:56:02:1b:3c:7d");
        shadowOf(wifi).setSSID("\"office\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        String page = "{\"callback\":\"wifiBack\",\"attenceClockinWifiList\":["
                + "{\"clockinName\":\"总部大门\",\"clockinType\":1,\"longitude\":\"116.3\",\"latitude\":\"39.9\"},"
                + "{\"clockinName\":\"一楼前台\",\"clockinType\":2,\"wifiMacAddress\":\"a4:56:02:1b:3c:7d\"}]}";
        for (Class<? extends Activity> screen : new Class[]{WebActivity.class, WebPolicyActivity.class}) {
            Activity web = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("url", "/#/pages/clockIn/punchList/punchList")).setup().get();
            ReflectionHelpers.callInstanceMethod(bridge(web), "getWifiInfo", ReflectionHelpers.ClassParameter.from(String.class, page));
            waitFor(() -> script(web) != null && script(web).startsWith("javascript:wifiBack("));
            assertTrue(script(web), script(web).contains("\"clockinName\":\"一楼前台\""));
        }
    }

    @Test
    public void fieldClockInFromTheDetailsAndPunchListPages() throws Exception {
        signIn("13800000003", "123456");
        waitForStart(IMChatActivity.class);
        LocationClient.setPosition(39.9087, 116.3975, "北京市东城区东长安街1号", "北京市");
        String page = "{\"callback\":\"clockBack\",\"attenceGroup\":{\"isFieldRemarg\":1,\"isFieldTakePictures\":0,"
                + "\"isOnOffWork\":1,\"isReClock\":0}}";
        for (Class<? extends Activity> screen : new Class[]{WebDetailsActivity.class, WebPunchlistActivity.class}) {
            Activity web = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("url", "/#/pages/clockIn/punchList/punchList")).setup().get();
            ReflectionHelpers.callInstanceMethod(bridge(web), "clockIn", ReflectionHelpers.ClassParameter.from(String.class, page));
            Intent request = shadowOf(web).getNextStartedActivity();
            OutsideOfficeClockInActivity clockIn = Robolectric.buildActivity(OutsideOfficeClockInActivity.class, request).setup().get();
            TextView address = clockIn.findViewById(R.id.address);
            waitFor(() -> address.getText().length() > 0);
            tap(clockIn.findViewById(R.id.clock_in));
            assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
            ((EditText) clockIn.findViewById(R.id.remarks)).setText("拜访客户");
            tap(clockIn.findViewById(R.id.clock_in));
            waitFor(clockIn::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(clockIn).getResultCode());
            shadowOf(web).receiveResult(request, Activity.RESULT_OK, shadowOf(clockIn).getResultIntent());
            waitFor(() -> script(web).startsWith("javascript:clockBack("));
            assertEquals("javascript:clockBack('{\"successful_clock_in\":true}')", script(web));
        }
    }

    @Test
    public void webColleaguePickerHandsTheTickedColleaguesToThePage() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", "/#/pages/approval/add")).setup().get();
        waitFor(() -> PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company") != null);
        ReflectionHelpers.callInstanceMethod(bridge(web), "addUser", ReflectionHelpers.ClassParameter.from(String.class,
                "{\"ids\":[\"10001\"],\"idsConst\":[\"10001\"],\"num\":5,\"callback\":\"pickBack\"}"));
        Intent request = shadowOf(web).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(WebAddContactsActivity.class, request).setup().get();
        TextView names = picker.findViewById(R.id.user_name_list);
        waitFor(() -> names.getText().toString().equals("张伟"));
        OfficeScreens.tap(picker, "研发部", R.id.subordinate);
        OfficeScreens.tap(picker, "李娜", R.id.ll_staff);
        waitFor(() -> names.getText().toString().equals("张伟、李娜"));
        tap(picker.findViewById(R.id.determine));
        assertTrue(picker.isFinishing());
        shadowOf(web).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> script(web).startsWith("javascript:pickBack("));
        assertEquals("javascript:pickBack('[\"10001\",\"10002\"]')", script(web));
    }

    @Test
    public void pageLinksToOtherSitesOpenOutsideTheApp() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        for (Class<? extends Activity> screen : new Class[]{WebActivity.class, WebPolicyActivity.class,
                WebDetailsActivity.class, WebPunchlistActivity.class}) {
            Activity web = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("url", "/#/pages/notice/list")).setup().get();
            NoDoubleClickUtils.initLastClickTime();
            ReflectionHelpers.callInstanceMethod(bridge(web), "goWebDetails", ReflectionHelpers.ClassParameter.from(String.class,
                    "{\"url\":\"https://news.example.com/today\"}"));
            Intent outside = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals("https://news.example.com/today", outside.getDataString());
            // a page of the app's own web server stays in the app
            NoDoubleClickUtils.initLastClickTime();
            ReflectionHelpers.callInstanceMethod(bridge(web), "goWebDetails", ReflectionHelpers.ClassParameter.from(String.class,
                    "{\"url\":\"" + RestTools.WEBURL + "#/pages/notice/detail\"}"));
            assertEquals(RestTools.WEBURL + "#/pages/notice/detail", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
            // a plain link in the page: another site opens outside, the web server's pages stay
            android.webkit.WebViewClient client = shadowOf(systemView(web)).getWebViewClient();
            NoDoubleClickUtils.initLastClickTime();
            assertTrue(client.shouldOverrideUrlLoading(systemView(web), "https://news.example.com/today"));
            assertEquals("https://news.example.com/today", shadowOf(app).getNextStartedActivity().getDataString());
            assertFalse(client.shouldOverrideUrlLoading(systemView(web), RestTools.WEBURL + "#/pages/notice/detail"));
        }
    }

    private static android.webkit.WebView systemView(Activity web) {
        View view = web.findViewById(R.id.webview_compontent);
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) view).getView();
    }

    private static Object bridge(Activity web) {
        return shadowOf(systemView(web)).getJavascriptInterface("android");
    }

    /** The last script the screen ran in its page (loadUrl("javascript:...") or evaluateJavascript). */
    private static String script(Activity web) {
        String evaluated = shadowOf(systemView(web)).getLastEvaluatedJavascript();
        String loaded = shadowOf(systemView(web)).getLastLoadedUrl();
        return evaluated != null ? evaluated : loaded;
    }
}

/*
 * Unit tests for the channel adapter under Robolectric. Each test starts from fresh singletons and
 * registers a listener that records every Message. It then drives the adapter through its public
 * calls and through the login and quit dialogs. Results are checked three ways: the what and obj
 * of the last recorded Message, substrings of ShadowLog lines, and the newest AlertDialog or
 * toast. Every dialog press must be followed by idling the main looper, or the click listeners
 * never run.
 */
package com.gm88.thirdskeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.game.sdk.Platform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKCentralTest {
    /**
     * Callbacks in arrival order; last() reads the newest, and calls.get(0) the first.
     */
    private final List<Message> calls = new ArrayList<>();
    private Activity activity;
    private SDKCentral central;

    /**
     * Nulls the static mInstance field of the four singletons by reflection, so login state, the
     * listener and the paid flag set by setPaid(true) cannot leak into the next test. Each class
     * must keep a static field of exactly that name, or getDeclaredField throws
     * NoSuchFieldException.
     */
    private static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {SDKCentral.class, SDKUser.class, SDKPay.class, Platform.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Reset must come before getInstance, so the listener is attached to the new instance rather
     * than to one about to be discarded.
     */
    @Before
    public void setUp() throws Exception {
        reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        central = SDKCentral.getInstance();
        central.setListener(calls::add);
    }

    private Message last() {
        // Throws IndexOutOfBoundsException when no callback has arrived yet, so a missing callback
        // fails the test loudly.
        return calls.get(calls.size() - 1);
    }

    private boolean logged(String text) {
        // Matches substrings, so the expected text may be only the start of a longer line, such as
        // "onRequestPermissionsResult 7".
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    private AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(int button, String name) {
        if (name != null)
            ((EditText) shadowOf(dialog()).getView()).setText(name);
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Init opens the login view and a positive press submits the name; the login result arrives as
     * a JSON string in obj of the last Message.
     */
    private JSONObject login(String name) throws Exception {
        central.init(activity);
        press(AlertDialog.BUTTON_POSITIVE, name);
        return new JSONObject((String) last().obj);
    }

    /**
     * Level and zone are fixed at "10" and "z1", which the updateRole log checks below rely on.
     */
    private Map<String, String> role(String dataType, String roleName) {
        Map<String, String> data = new HashMap<>();
        data.put("dataType", dataType);
        data.put("roleLevel", "10");
        data.put("roleName", roleName);
        data.put("zoneName", "z1");
        return data;
    }

    @Test
    public void initReportsSuccessAndOpensLoginView() {
        central.init(activity);
        // Checks the first recorded Message rather than the last, because opening the login view
        // may add more callbacks afterwards.
        assertEquals(100, calls.get(0).what);
        assertEquals("INIT_SUCCESS", calls.get(0).obj);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void initWithoutListenerDoesNothing() throws Exception {
        // Resets again because setUp has already attached a listener; without one, init neither
        // keeps the activity nor shows a dialog.
        reset();
        SDKCentral.getInstance().init(activity);
        assertNull(SDKCentral.getActivity());
        assertNull(dialog());
    }

    @Test
    public void appStartReachesPlatformAndSetsDebugFromSettings() {
        central.initApplication(RuntimeEnvironment.getApplication());
        central.attachBaseContext(activity);
        assertTrue(logged("initApp"));
        assertTrue(logged("setIsDebug true"));
        assertTrue(logged("attachBaseContext"));
    }

    @Test
    public void loginReportsUser() throws Exception {
        JSONObject user = login("alice");
        assertEquals(200, last().what);
        assertTrue(user.getBoolean("status"));
        assertEquals("alice", user.getString("nickname"));
        assertFalse(user.getString("token").isEmpty());
        // The uid reported to the game must be the one the adapter then returns from getUserId.
        assertEquals(user.getString("uid"), central.getUserId());
    }

    @Test
    public void loginFailsOnEmptyNameAndCancels() {
        central.init(activity);
        // An empty name fails with 201 and leaves the user logged out; a second login() opens a
        // new view, and cancelling it gives 202.
        press(AlertDialog.BUTTON_POSITIVE, "");
        assertEquals(201, last().what);
        SDKUser.getInstance().login();
        press(AlertDialog.BUTTON_NEGATIVE, null);
        assertEquals(202, last().what);
        // With no user, getUserId gives an empty string, not null.
        assertEquals("", central.getUserId());
    }

    @Test
    public void noLoginViewBeforeInitOrWhenLoggedIn() throws Exception {
        central.setActivity(activity);
        // Before init there is no activity to show a view on, so no dialog appears.
        SDKUser.getInstance().login();
        assertNull(dialog());
        login("bob");
        AlertDialog used = dialog();
        SDKUser.getInstance().login();
        // Once logged in, login() opens nothing new: the newest dialog is still the one pressed in
        // login("bob"), and that press dismissed it.
        assertEquals(used, dialog());
        assertFalse(used.isShowing());
    }

    @Test
    public void logoutClearsUser() throws Exception {
        login("alice");
        SDKUser.getInstance().logout();
        assertEquals(300, last().what);
        assertEquals("", central.getUserId());
    }

    @Test
    public void switchAccountLogsOutThenLogsInAgain() throws Exception {
        String first = login("alice").getString("uid");
        SDKUser.getInstance().loginSwitch();
        // loginSwitch first reports the logout (300); only then is the new login view pressed.
        assertEquals(300, last().what);
        press(AlertDialog.BUTTON_POSITIVE, "carol");
        JSONObject user = new JSONObject((String) last().obj);
        assertEquals("carol", user.getString("nickname"));
        // Logging in under a different name must give a different uid.
        assertNotEquals(first, user.getString("uid"));
        assertEquals(user.getString("uid"), central.getUserId());
    }

    @Test
    public void payCarriesPurchaseAndReportsResult() throws Exception {
        login("alice");
        Map<String, String> pay = new HashMap<>();
        pay.put("productPrice", "6");
        pay.put("productName", "gems");
        pay.put("roleId", "r1");
        pay.put("zoneId", "z1");
        pay.put("gameReceipts", "receipt1");
        central.pay(pay);
        // The platform answers unpaid by default, and the adapter reports this as 401 with the
        // reason appended.
        assertEquals(401, last().what);
        assertEquals("pay failed:unpaid", last().obj);
        // Traces the field mapping: productPrice "6" becomes coins=6.0 as a double, roleId becomes
        // roleid, zoneId becomes serverid, and gameReceipts becomes developerInfo.
        assertTrue(logged("coins=6.0 roleid=r1 serverid=z1 developerInfo=receipt1 productName=gems"));
        Platform.getInstance().setPaid(true);
        // Exercises the JSON-string overload of pay with the same values, now with the platform
        // answering paid.
        central.pay(new JSONObject(pay).toString());
        assertEquals(400, last().what);
    }

    @Test
    public void payBeforeLoginOnlyToasts() {
        central.setActivity(activity);
        central.pay(new HashMap<>());
        // Checks the Chinese login-first toast text exactly; the test also requires that no
        // callback arrives and that no purchase is logged.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
        assertFalse(logged("purchase"));
    }

    @Test
    public void roleReportCreatesRoleOrEndsGuideAndAlwaysUpdates() throws Exception {
        login("alice");
        // dataType "1" creates the role; the empty roleName is replaced by the login nickname, so
        // the log shows name=alice.
        central.submitRoleInfo(role("1", ""));
        assertTrue(logged("creatRole"));
        assertTrue(logged("updateRole level=10 name=alice zone=z1"));
        // Clearing the log lets the checks that follow see only the second report.
        ShadowLog.clear();
        // dataType "5" ends the guide instead of creating a role, and updateRole is logged either
        // way.
        central.submitRoleInfo(role("5", "hero"));
        assertTrue(logged("overBeginnerGuide"));
        assertFalse(logged("creatRole"));
        assertTrue(logged("updateRole level=10 name=hero zone=z1"));
    }

    @Test
    public void roleReportAsJson() {
        // No login here: the JSON-string form of submitRoleInfo works without a user.
        central.submitRoleInfo(new JSONObject(role("1", "hero")).toString());
        assertTrue(logged("creatRole"));
        assertTrue(logged("updateRole level=10 name=hero zone=z1"));
        ShadowLog.clear();
        // Text that is not JSON is logged and dropped before any platform call.
        central.submitRoleInfo("not json");
        assertTrue(logged("role info is not JSON"));
        assertFalse(logged("updateRole"));
    }

    @Test
    public void realNameCheckReportsFailure() {
        central.init(activity);
        SDKUser.getInstance().realNameCheck();
        assertEquals(609, last().what);
        // obj is an Integer here, not a String; assertEquals compares the boxed 600.
        assertEquals(600, last().obj);
        // Clearing ensures the second assertion can only pass on a message from antiAddiction.
        calls.clear();
        SDKUser.getInstance().antiAddiction();
        assertEquals(609, last().what);
        assertEquals(600, last().obj);
    }

    @Test
    public void toolbarAndLifecycleReachPlatform() {
        central.setActivity(activity);
        SDKUser.getInstance().showToolBar();
        central.onResume();
        central.onPause();
        central.onRequestPermissionsResult(7, new String[0], new int[0]);
        central.onDestroy();
        // Maps showToolBar to startFloatView, onResume to floatResume and onDestroy to exit. The
        // message argument names any call that was not logged.
        for (String call : new String[] {"startFloatView", "floatResume", "onPause", "onRequestPermissionsResult 7", "exit"})
            assertTrue(call, logged(call));
    }

    @Test
    public void backOpensQuitDialogAndConfirmExits() {
        central.setActivity(activity);
        // Back shows the quit dialog, and its positive button sends 500 with "game_exit".
        central.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE, null);
        assertEquals(500, last().what);
        assertEquals("game_exit", last().obj);
    }

    @Test
    public void idsComeFromSettings() {
        central.setActivity(activity);
        // Both ids come from the settings asset, as read when the adapter asks for them.
        assertEquals("1001", central.getAppId());
        assertEquals("1", central.getChannelId());
    }
}

/*
 * Runs one whole session through the channel adapter in Robolectric and prints every callback and
 * log line to standard output. Nothing is asserted, so a run passes unless a call throws. The
 * steps follow app order: application start, activity init, login through its dialog, role report,
 * payment, account and lifecycle calls, then quitting through the back-button dialog.
 */
package com.gm88.thirdskeleton;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.gmcore.core.ISDKUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/** The start: plays the game and its core library once through. Run with mvn test -Dtest=Example. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Acts on the newest dialog; pass null when its view is not an EditText, because the cast
     * would otherwise throw.
     */
    private static void press(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null)
            ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click listener and the dismissal run as main-looper messages, so idling here is what
        // delivers the resulting callback before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISDKCentral central = SDKCentral.getInstance();
        ISDKUser user = SDKUser.getInstance();
        central.setListener(msg -> System.out.println("callback " + msg.what + ": " + msg.obj));

        central.initApplication(RuntimeEnvironment.getApplication());
        central.init(activity);
        // Logs in as player1 through the login view that init opened.
        press("player1");

        Map<String, String> role = new HashMap<>();
        role.put("dataType", "1");
        role.put("roleLevel", "1");
        role.put("roleName", "hero");
        role.put("zoneName", "s1");
        central.submitRoleInfo(role);

        Map<String, String> pay = new HashMap<>();
        pay.put("productPrice", "6");
        pay.put("productName", "60 gems");
        pay.put("roleId", "hero");
        pay.put("zoneId", "s1");
        pay.put("gameReceipts", "order-1");
        central.pay(pay);

        user.realNameCheck();
        user.showToolBar();
        central.onResume();
        central.onPause();
        user.logout();
        central.onBackPressed();
        press(null);
        central.onDestroy();
    }
}

// Stand-in for the game's core library, which can't be had here: its quit dialog.
package com.gm88.gmcore;

import android.app.AlertDialog;

import com.gm88.gmcore.core.ISDKCentral;
import com.gm88.thirdskeleton.SDKCentral;

public class GM {
    public static void showQuitDialg() {
        ISDKCentral central = SDKCentral.getInstance();
        new AlertDialog.Builder(SDKCentral.getActivity())
                .setMessage("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> central.quit())
                .setNegativeButton("取消", null)
                .show();
    }
}

package net.elredex.utilities;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBar {

    /**
     * Hides the status bar; call it before setContentView.
     */
    public static void hide(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

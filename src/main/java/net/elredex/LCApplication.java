/*
 * Initializes the typeface and resource singletons at process start, before any activity's
 * onCreate runs.
 */
package net.elredex;

import android.app.Application;

import net.elredex.utilities.ResourceService;
import net.elredex.utilities.TypefaceService;

public class LCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceService.initialize(this);
        ResourceService.initialize(this);
    }

}

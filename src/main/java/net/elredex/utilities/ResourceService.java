/*
 * Looks up string, color and drawable resources by name at run time through getIdentifier in the
 * app's own package. initialize must run once before getInstance, and later initialize calls are
 * ignored. Strings and colors lowercase the key first; drawables use it as given.
 */
package net.elredex.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public class ResourceService {

    private static ResourceService INSTANCE;

    private final Context context;
    private final String packageName;

    private ResourceService(Context context) {
        // Held for the life of the singleton.
        this.context = context;
        this.packageName = context.getApplicationInfo().packageName;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ResourceService(context);
        }
    }

    public static ResourceService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    /**
     * For example, "FEMALE_ARIES" becomes "female_aries", whatever the device's locale.
     */
    private static String buildResourcePath(String key) {
        return key.toLowerCase(Locale.ROOT);
    }

    public String getString(String key) {
        String resourcePath = buildResourcePath(key);
        int stringId = this.context.getResources().getIdentifier(resourcePath, "string", this.packageName);
        // getIdentifier returns 0 when no resource of that name and type exists.
        if (stringId == 0) return null;
        return this.context.getString(stringId);
    }

    public int getColor(String key) {
        String resourcePath = buildResourcePath(key);
        int colorId = this.context.getResources().getIdentifier(resourcePath, "color", this.packageName);
        // A missing color returns 0, the same int as fully transparent black, so callers cannot
        // tell the two apart.
        if (colorId == 0) return 0;
        return ContextCompat.getColor(this.context, colorId);
    }

    public Drawable getDrawable(String key) {
        // The key is not lowercased here, so it must already match the drawable's resource name.
        int drawableId = this.context.getResources().getIdentifier(key, "drawable", this.packageName);
        if (drawableId == 0) return null;
        return this.context.getResources().getDrawable(drawableId);
    }

}

/*
 * Loads .ttf fonts from the assets fonts folder and caches each Typeface by name, so a given font
 * file is read once. initialize must run before getInstance, and the Roboto getters are fixed
 * names passed through getTypeFace.
 */
package net.elredex.utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceService {

    private static final String TYPEFACE_FOLDER = "fonts";
    private static final String TYPEFACE_EXTENSION = ".ttf";
    private static TypefaceService INSTANCE;
    /**
     * Static, and set only by the constructor, which initialize runs once.
     */
    private static Context context;
    private Map<String, Typeface> typeFaces;

    private TypefaceService(Context context) {
        this.typeFaces = new HashMap<String, Typeface>(30);
        TypefaceService.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TypefaceService(context);
        }
    }

    public static TypefaceService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    public Typeface getTypeFace(String typeFaceName) {
        Typeface typeFace = typeFaces.get(typeFaceName);

        if (typeFace == null) {
            // For example, "Roboto-Thin" becomes "fonts/Roboto-Thin.ttf".
            String typeFaceResourcePath = TYPEFACE_FOLDER + "/" + typeFaceName + TYPEFACE_EXTENSION;
            // createFromAsset throws a RuntimeException when the asset is missing, so nothing is
            // cached and the next call tries again.
            typeFace = Typeface.createFromAsset(context.getAssets(), typeFaceResourcePath);
            this.typeFaces.put(typeFaceName, typeFace);
        }

        return typeFace;
    }

    public Typeface getRobotoThin() {
        return getTypeFace("Roboto-Thin");
    }

    public Typeface getRobotoLight() {
        return getTypeFace("Roboto-Light");
    }

    public Typeface getRobotoRegular() {
        return getTypeFace("Roboto-Regular");
    }

    /**
     * Loads the bold condensed file, despite the getter's shorter name.
     */
    public Typeface getRobotoCondensed() {
        return getTypeFace("RobotoCondensed-Bold");
    }

    public Typeface getRobotoCondensedItalic() {
        return getTypeFace("RobotoCondensed-BoldItalic");
    }

}

/*
 * Builds an ad card whose background colour, image, title and description come from resources
 * named after the ad key in the bound Items model. Tapping the card opens that model's path as a
 * store listing, then writes a clicked flag to shared preferences. The view constructor looks up
 * the child views and sets their fonts, and bind later fills and wires them, so bind needs the
 * view constructor to have run first.
 */
package net.elredex.cards;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.elredex.AbstractCard;
import net.elredex.Items;
import net.elredex.R;
import net.elredex.utilities.ResourceService;
import net.elredex.utilities.TypefaceService;

public class AdCard extends AbstractCard {


    private TextView localAdTitle;
    private TextView localAdDesc;
    private ImageView localAdImage;
    private CardView localAdCard;
    private SharedPreferences sPrefs;
    /**
     * Set to true on every tap. It is public so other code can read the same flag from the
     * preferences file opened in the constructor.
     */
    public static final String KEY_CLICKED_PREFS = "net.elredex.dailylovehoroscope.KEY_CLICKED_PREFS";
    private SharedPreferences.Editor sPrefsEditor;
    private Context mContext;
    private Typeface rRegular;
    private Typeface rLight;
    private Typeface rBold;
    private Typeface rThin;
    private Typeface rBoldItalic;
    private Typeface rLightItalic;


    public AdCard(Context context, ViewGroup viewRoot) {
        // The layout is inflated against viewRoot so it gets layout parameters, but it is not
        // attached to it; attaching is left to whoever holds the card.
        this(context, LayoutInflater.from(context).inflate(R.layout.ad_card, viewRoot, false));
        this.mContext = context;
    }

    public AdCard(Context context, View view) {
        super(view, context);

        // One editor is made here and reused by every click, so each tap writes through this same
        // instance.
        sPrefs = context.getSharedPreferences(
                "net.elredex.dailylovehoroscope", Context.MODE_PRIVATE);
        sPrefsEditor = sPrefs.edit();

        rRegular = TypefaceService.getInstance().getRobotoRegular();
        rLight   = TypefaceService.getInstance().getRobotoLight();
        rBold    = TypefaceService.getInstance().getRobotoCondensed();


        localAdImage = view.findViewById(R.id.localAdImage);
        localAdCard = view.findViewById(R.id.localAdCard);
        localAdTitle = view.findViewById(R.id.localAdTitle);
        localAdDesc = view.findViewById(R.id.localAdDesc);

        localAdTitle.setTypeface(rLight);
        localAdDesc.setTypeface(rBold);
    }

    @Override
    public void bind(Object model) {
        // The model must be an Items instance; any other type fails here with a
        // ClassCastException.
        Items items = (Items) model;
        final String path = items.getAdPath();
        String adResourceKey = items.getAdResoureKey();


        // With a null or empty key the card keeps the values from its layout. For a key "k" the
        // lookups are "ad_k_bg_color", "ad_k", "ad_title_k" and "ad_desc_k".
        if (adResourceKey != null && !adResourceKey.equals("")){
            localAdCard.setCardBackgroundColor(ResourceService.getInstance()
                    .getColor("ad_"+ adResourceKey + "_bg_color"));
            localAdImage.setImageDrawable(ResourceService.getInstance()
                    .getDrawable("ad_"+ adResourceKey));
            localAdTitle.setText(ResourceService.getInstance()
                    .getString("ad_title_" + adResourceKey));
            localAdDesc.setText(ResourceService.getInstance()
                    .getString("ad_desc_" + adResourceKey));

        }

        // path is captured when bind runs, so a later bind replaces the listener with one for the
        // new path. The store is opened first, and commit then writes the flag synchronously.
        localAdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openInPlayStore(path);
                AdCard.this.sPrefsEditor.putBoolean(KEY_CLICKED_PREFS, true);
                AdCard.this.sPrefsEditor.commit();
            }
        });
    }


    // Opens the Play Store app, falling back to the web page if it is missing
    private void openInPlayStore(String adPackage){
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + adPackage)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // Any failure of the web fallback is only printed, so a tap with no handler for either
            // URL shows nothing, yet the clicked flag is still saved.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + adPackage)));
            } catch (Exception e) {e.printStackTrace();}
        }
    }

}

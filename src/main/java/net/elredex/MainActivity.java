/*
 * Builds the main screen: a vertical list of cards driven by RecycleAdapter, plus a clickable
 * privacy-policy link. A first-run flag in shared preferences decides the list contents and
 * whether the rating prompt appears; it is read in onCreate and cleared in onResume, so the first
 * launch shows only the lucky-number and horoscope cards and later launches add the love ad card.
 * Activity results with RESULT_OK are passed on to HoroscopeCard.
 */
package net.elredex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.List;

import net.elredex.cards.HoroscopeCard;
import net.elredex.utilities.RateUs;
import net.elredex.utilities.ResourceService;
import net.elredex.utilities.StatusBar;
import net.elredex.utilities.TypefaceService;

public class MainActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecycleAdapter recycleAdapter;
    private SharedPreferences sPrefs;
    private SharedPreferences.Editor sPrefsEditor;
    private final String adLovePath = "net.elredex.lovecalculator";
    private final String adDailyHoroscoprPath = "net.elredex.dailylovehoroscope";
    private final String KEY_FIRST_RUN = "net.elredex_FIRST_RUN_KEY";
    private boolean isLocalAdClicked = false;
    private boolean isFirstRun = true;
    AppCompatTextView privacy;

    public MainActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar.hide(this);

        // Both flags are read before the layout is built because the item list and rating prompt
        // below depend on them; missing keys default to not clicked and first run.
        sPrefs = getSharedPreferences(Constants.SP_KEY, MODE_PRIVATE);
        sPrefsEditor = sPrefs.edit();
        isLocalAdClicked = sPrefs.getBoolean(adDailyHoroscoprPath + ".KEY_CLICKED_PREFS", false);
        isFirstRun = sPrefs.getBoolean(KEY_FIRST_RUN, true);
        this.setContentView(R.layout.activity_main);
        ResourceService.initialize(this);
        TypefaceService.initialize(getApplicationContext());
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(getResources().getString(R.string.app_name));
        mRecyclerView = this.findViewById(R.id.my_recycler_view);
        privacy = this.findViewById(R.id.privacy);
        // Declares that adapter content changes never alter the RecyclerView's own size, so it can
        // skip measuring itself on such changes.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        List<Items> items = new ArrayList<>();

        Items horoscopeItem = new Items();
        horoscopeItem.setType(Items.Type.HOROSCOPE_CARD);
        Items luckyNumberItem = new Items();
        luckyNumberItem.setType(Items.Type.LUCKY_NUMBER_CARD);
        Items loveAdItem = new Items();
        loveAdItem.setAdPath(adLovePath);
        loveAdItem.setType(Items.Type.AD_CARD);
        loveAdItem.setAdResoureKey("love");
        Items dailyAdItem = new Items();
        dailyAdItem.setAdPath(adDailyHoroscoprPath);
        dailyAdItem.setType(Items.Type.AD_CARD);
        dailyAdItem.setAdResoureKey("daily");


        // List order is display order: lucky number first, then horoscope, then the ad card when
        // present.
        items.add(luckyNumberItem);
        items.add(horoscopeItem);
        // The ad card is only shown after the first launch
        if (!isFirstRun) {
            items.add(loveAdItem);
        }




        recycleAdapter = new RecycleAdapter(this, items);
        mRecyclerView.setAdapter(recycleAdapter);
        // The rating dialog appears from the second launch on, while RateUs.KEY_RATING_PREFS is
        // not stored as true.
        if (!isFirstRun && !sPrefs.getBoolean(RateUs.KEY_RATING_PREFS, false)) {
            RateUs.thankRating(MainActivity.this, TypefaceService.getInstance().getRobotoRegular());
        }
        setupPrivacy(privacy);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, so HoroscopeCard only sees RESULT_OK.
        if(resultCode == RESULT_OK) {
            HoroscopeCard.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // commit writes the flag synchronously; the field itself stays true for this instance, so
        // the list built in onCreate is unchanged until the next launch.
        if (isFirstRun) {
            sPrefsEditor.putBoolean(KEY_FIRST_RUN, false).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the activity directly instead of using the default back handling.
     */
    public void onBackPressed() {
        finish();
    }

    public void setupPrivacy(TextView privacy) {

        // The span's end index 14 is the length of "Privacy Policy", so the whole text is
        // clickable.
        SpannableStringBuilder spans = new SpannableStringBuilder("Privacy Policy");
        spans.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the policy document in an in-app web view.
                new FinestWebView.Builder(MainActivity.this).show("https://docs.google.com/document/d/1erpcJm560J56V11wYMUgQR4h3NMjTCYhN6HJ43dx314/edit?usp=sharing");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#a1a1a1"));
            }
        }, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press background, and LinkMovementMethod is needed for
        // the ClickableSpan to receive taps.
        privacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        privacy.setMovementMethod(LinkMovementMethod.getInstance());

        privacy.setLinkTextColor(Color.parseColor("#a1a1a1"));
        privacy.setText(spans, TextView.BufferType.SPANNABLE);
    }

}

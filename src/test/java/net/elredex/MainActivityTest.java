/*
 * Drives the main activity from launch: its card list, the lucky numbers card, the store card, the
 * rating dialog, the privacy link and back. The launch, card and prefs helpers are package-visible
 * and reused by the other test classes. Several tests launch more than once in one test, because
 * state written to shared preferences by an earlier launch changes what the next one shows.
 */
package net.elredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Random;

import net.elredex.cards.AdCard;
import net.elredex.cards.HoroscopeCard;
import net.elredex.cards.NumberCard;
import net.elredex.utilities.RateUs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Uses the launcher intent, as the system would, then idles the main looper so the list has
     * laid out its cards before callers look them up.
     */
    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("net.elredex");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null when that position has no bound holder, so
     * callers must launch first.
     */
    static RecyclerView.ViewHolder card(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, the same file the app reads under Constants.SP_KEY.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SP_KEY, 0);
    }

    @Test
    public void launchShowsNameAndListsNumbersThenCompatibility() {
        MainActivity activity = launch();
        assertEquals("Love Horoscope", ((TextView) activity.findViewById(R.id.toolbarText)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // On a first launch the list holds just the numbers card and the compatibility card.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(card(activity, 0) instanceof NumberCard);
        assertTrue(card(activity, 1) instanceof HoroscopeCard);
        // No dialog may show on a first launch.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void luckyNumbersShowOnTapSeededByTheDay() {
        MainActivity activity = launch();
        View card = card(activity, 0).itemView;
        View numbers = card.findViewById(R.id.numbersLayout);
        Button show = card.findViewById(R.id.showLuckyNumbers);
        assertEquals(View.GONE, numbers.getVisibility());
        show.performClick();
        assertEquals(View.VISIBLE, numbers.getVisibility());
        assertEquals(View.GONE, show.getVisibility());

        // The numbers are drawn from a Random seeded with the day of month in this order; on day 1
        // the first is always nextInt(1)+1 = 1, and the second nextInt(6)+3 lies between 3 and 8.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Random r = new Random(day);
        int[] expected = {r.nextInt(day) + 1, r.nextInt(day + 5) + day + 2,
                r.nextInt(day + 10) + day + 2, r.nextInt(day + 50) + day + 3};
        int[] ids = {R.id.numberText, R.id.numberText2, R.id.numberText3, R.id.numberText4};
        ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) {
            assertEquals("" + expected[i], ((TextView) card(activity, 0).itemView.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void secondLaunchShowsStoreCardThatOpensTheStore() {
        launch();
        // The first launch leaves preference state behind, so this second launch is the one that
        // shows the store card at position 2.
        MainActivity activity = launch();
        View card = card(activity, 2).itemView;
        // The colour is compared as one ARGB int.
        assertEquals(0xFFAD1457, ((CardView) card).getCardBackgroundColor().getDefaultColor());
        assertTrue(((ImageView) card.findViewById(R.id.localAdImage)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Love Calculator", ((TextView) card.findViewById(R.id.localAdTitle)).getText().toString());
        assertFalse(((TextView) card.findViewById(R.id.localAdDesc)).getText().toString().isEmpty());

        card.performClick();
        assertEquals(Uri.parse("market://details?id=net.elredex.lovecalculator"),
                shadowOf(activity).getNextStartedActivity().getData());
        // The click is recorded in a separate preferences file of the app's package name.
        assertTrue(activity.getSharedPreferences("net.elredex.dailylovehoroscope", 0)
                .getBoolean(AdCard.KEY_CLICKED_PREFS, false));

        // Without a store app the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=net.elredex.lovecalculator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        card.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void ratingDialogFromSecondLaunchUntilRated() {
        launch();
        MainActivity activity = launch();
        // On a second launch the rating dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "Later" closes the dialog without setting the rated flag, so it will show again.
        dialog.findViewById(R.id.rating_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean(RateUs.KEY_RATING_PREFS, false));

        for (int stars = 1; stars <= 5; stars++) {
            // The flag is cleared before each launch so the dialog shows again for every star
            // count.
            prefs().edit().putBoolean(RateUs.KEY_RATING_PREFS, false).commit();
            activity = launch();
            dialog = ShadowDialog.getLatestDialog();
            ((RatingBar) dialog.findViewById(R.id.ratingBar2)).setRating(stars);
            assertFalse(dialog.isShowing());
            assertTrue(prefs().getBoolean(RateUs.KEY_RATING_PREFS, false));
        }
        // The activity from the last launch, rated with five stars, must have opened this app's
        // store page.
        assertEquals(Uri.parse("market://details?id=net.elredex"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Once rated, a further launch must add no shown dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyLinkShowsThePolicyPage() {
        MainActivity activity = launch();
        TextView privacy = activity.findViewById(R.id.privacy);
        assertEquals("Privacy Policy", privacy.getText().toString());
        ((Spanned) privacy.getText()).getSpans(0, 14, ClickableSpan.class)[0].onClick(privacy);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The policy dialog's content holds the WebView as its only child.
        WebView page = (WebView) content.getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://docs.google.com/document/"));
    }

    @Test
    public void backFinishes() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

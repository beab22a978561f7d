/*
 * Checks the zodiac sign picker and the compatibility card end to end under Robolectric. The
 * choose helper starts the picker, taps one grid cell and returns the result intent, which the
 * second test feeds back into the main activity to simulate a real pick. The third test walks
 * every female and male sign pair and checks that its story, title and percentage strings exist.
 */
package net.elredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import net.elredex.progress.ProgressWheel;
import net.elredex.utilities.ResourceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityTest {

    /**
     * Indexed by sign type: type 0 returns its sign under SING_KEY_YOUR and type 1 under
     * SING_KEY_PARTNER.
     */
    private static final String[] KEYS = {GridAdapter.SING_KEY_YOUR, GridAdapter.SING_KEY_PARTNER};

    /** Starts the sign grid with the intent given and taps the sign at position. */
    private static Intent choose(Intent intent, int position) {
        // setup() runs the activity through create, start and resume, so the grid and its adapter
        // exist before lookup.
        ChooseSingActivity activity = Robolectric.buildActivity(ChooseSingActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        // getView with a null convertView builds a fresh cell, and clicking it must finish the
        // picker with RESULT_OK and a result intent.
        grid.getAdapter().getView(position, null, grid).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void signGridListsTwelveSignsAndReturnsTheTappedOne() {
        // Indexed by the SING_TYPE extra, so type 0 expects "Her sign" and type 1 "His sign".
        String[] titles = {"Her sign", "His sign"};
        for (int type = 0; type < 2; type++) {
            Intent intent = new Intent().setClassName("net.elredex", ChooseSingActivity.class.getName())
                    .putExtra(Constants.SING_TYPE, type);
            ChooseSingActivity activity = Robolectric.buildActivity(ChooseSingActivity.class, intent).setup().get();
            assertEquals(titles[type], ((TextView) activity.findViewById(R.id.chooseSingTitle)).getText().toString());
            GridView grid = activity.findViewById(R.id.gridView1);
            ListAdapter adapter = grid.getAdapter();
            // Each cell is checked for a name, a date text and an image, so an empty resource
            // fails here.
            assertEquals(12, adapter.getCount());
            for (int i = 0; i < 12; i++) {
                View row = adapter.getView(i, null, grid);
                assertTrue(((TextView) row.findViewById(R.id.singText)).getText().length() > 0);
                assertTrue(((TextView) row.findViewById(R.id.singDate)).getText().length() > 0);
                assertNotNull(((ImageView) row.findViewById(R.id.singImage)).getDrawable());
            }
            // Position 4 must yield "leo" with sign number 5, so the number is the zero-based
            // position plus one.
            Intent data = choose(intent, 4);
            assertEquals("leo", data.getStringExtra(KEYS[type]));
            assertEquals(5, data.getIntExtra(GridAdapter.SING_NUMBER_KEY, 0));
            // The default of -1 makes a missing type extra fail instead of matching type 0.
            assertEquals(type, data.getIntExtra(GridAdapter.SING_TYPE_KEY, -1));
        }
    }

    @Test
    public void choosingBothSignsShowsThePairAndItsWheels() throws Exception {
        // Adapter position 1 holds the compatibility card.
        MainActivity main = MainActivityTest.launch();
        View card = MainActivityTest.card(main, 1).itemView;
        int[] buttons = {R.id.chooseFemaleSignButton, R.id.chooseMaleSignButton};
        // Female takes position 10 and male position 1, which the asserts below expect as aquarius
        // and taurus.
        int[] positions = {10, 1};
        for (int type = 0; type < 2; type++) {
            card.findViewById(buttons[type]).performClick();
            // Each button must start the picker for a result with a request code equal to its
            // type, 0 for female and 1 for male.
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(type, started.requestCode);
            // The picker is run on the very intent the main activity started, and its result is
            // delivered back as if the user had chosen.
            shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, choose(started.intent, positions[type]));
        }
        assertEquals(R.drawable.sign_aquarius, shadowOf(((ImageView) card.findViewById(buttons[0])).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.sign_taurus, shadowOf(((ImageView) card.findViewById(buttons[1])).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, card.findViewById(R.id.dataLayout).getVisibility());
        // Pair strings are keyed as female + "_f_" + male + "_m", here aquarius_f_taurus_m, plus
        // suffixes such as _title.
        assertEquals(main.getString(R.string.aquarius_f_taurus_m_title), ((TextView) card.findViewById(R.id.relationshipType)).getText().toString());
        assertEquals(main.getString(R.string.aquarius_f_taurus_m), ((TextView) card.findViewById(R.id.relationshipStory)).getText().toString());

        // The wheels stay hidden until this text is tapped.
        card.findViewById(R.id.showBarsText).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.barsLayout).getVisibility());
        // Each wheel label is its percentage string followed by "%".
        String[] expected = {main.getString(R.string.aquarius_f_taurus_m_love) + "%", main.getString(R.string.aquarius_f_taurus_m_life) + "%"};
        ProgressWheel[] wheels = {card.findViewById(R.id.progressBarLove), card.findViewById(R.id.progressBarLife)};
        for (int i = 0; i < 2; i++) {
            // The label is read from the private field, as the wheel has no getter, and polled up
            // to 100 times 50 ms apart, about five seconds, so it may be set some time after the
            // click.
            for (int wait = 0; wait < 100 && !expected[i].equals(ReflectionHelpers.getField(wheels[i], "text")); wait++) {
                Thread.sleep(50);
            }
            assertEquals(expected[i], ReflectionHelpers.getField(wheels[i], "text"));
        }
    }

    @Test
    public void everyPairHasItsTypeStoryAndPercentages() {
        // The sign names come from the grid adapter's result array, so these checks cover the same
        // list the picker shows.
        String[] signs = new GridAdapter(MainActivityTest.launch(), 0).result;
        for (String female : signs) {
            for (String male : signs) {
                // All 12 × 12 ordered pairs are checked, since female and male roles give
                // different keys; aquarius and taurus give aquarius_f_taurus_m.
                String key = female + "_f_" + male + "_m";
                assertNotNull(key, ResourceService.getInstance().getString(key));
                assertNotNull(key, ResourceService.getInstance().getString(key + "_title"));
                for (String part : new String[]{"_love", "_life"}) {
                    // parseInt throws on a non-numeric string, which also fails the test.
                    int percent = Integer.parseInt(ResourceService.getInstance().getString(key + part));
                    assertTrue(key, percent >= 0 && percent <= 100);
                }
            }
            // Checked in the outer loop, so once per sign.
            assertNotNull(ResourceService.getInstance().getDrawable("sign_" + female));
        }
    }
}

/*
 * Checks edge rules of the app's helpers: lookups of missing resources, key case in a Turkish
 * locale, typeface caching, the card type chosen for each list item, and an empty sign result.
 * Each test works through the helpers' singletons or the main activity started by
 * MainActivityTest.launch.
 */
package net.elredex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.elredex.cards.AdCard;
import net.elredex.cards.HoroscopeCard;
import net.elredex.cards.NumberCard;
import net.elredex.utilities.ResourceService;
import net.elredex.utilities.TypefaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void missingResourcesGiveNullOrZero() {
        // A missing key yields null for strings and drawables and 0 for colours, rather than an
        // exception.
        assertNull(ResourceService.getInstance().getString("ad_title_none"));
        assertEquals(0, ResourceService.getInstance().getColor("ad_none_bg_color"));
        assertNull(ResourceService.getInstance().getDrawable("ad_none"));
    }

    @Test
    public void upperCaseKeysAreFoundInATurkishLocale() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(ResourceService.getInstance().getString("dialog_libra_text"),
                    ResourceService.getInstance().getString("DIALOG_LIBRA_TEXT"));
        } finally {
            // The default locale is restored in finally so later tests do not run in Turkish.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void typefacesAreLoadedOnceAndMissingOnesThrow() {
        // assertSame requires the very same instance, so a typeface is loaded once and served from
        // then on.
        assertSame(TypefaceService.getInstance().getRobotoThin(), TypefaceService.getInstance().getTypeFace("Roboto-Thin"));
        // Any RuntimeException subclass satisfies this, so the exact type for a missing font is
        // left open.
        assertThrows(RuntimeException.class, () -> TypefaceService.getInstance().getTypeFace("Missing"));
    }

    @Test
    public void eachItemTypeGetsItsCardAndNoTypeTheCompatibilityCard() {
        MainActivity main = MainActivityTest.launch();
        List<Items> items = new ArrayList<>();
        // A null type is included on purpose, to check the fallback card.
        for (Items.Type type : new Items.Type[]{Items.Type.LUCKY_NUMBER_CARD, Items.Type.AD_CARD, null}) {
            Items item = new Items();
            item.setType(type);
            items.add(item);
        }
        RecycleAdapter adapter = new RecycleAdapter(main, items);
        FrameLayout parent = new FrameLayout(main);
        Class<?>[] cards = {NumberCard.class, AdCard.class, HoroscopeCard.class};
        for (int i = 0; i < 3; i++) {
            // Each item's view type must produce its card: numbers, ad, then the compatibility
            // card for no type.
            assertEquals(cards[i], adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).getClass());
        }
    }

    @Test
    public void cancelledSignChoiceChangesNothing() {
        View card = MainActivityTest.card(MainActivityTest.launch(), 1).itemView;
        Drawable before = ((ImageView) card.findViewById(R.id.chooseFemaleSignButton)).getDrawable();
        // RESULT_OK with null data and request code 0 must leave the female sign image as it was.
        HoroscopeCard.onActivityResult(0, Activity.RESULT_OK, null);
        assertSame(before, ((ImageView) card.findViewById(R.id.chooseFemaleSignButton)).getDrawable());
        // With no pair chosen, the pair details stay hidden.
        assertEquals(View.GONE, card.findViewById(R.id.dataLayout).getVisibility());
    }
}

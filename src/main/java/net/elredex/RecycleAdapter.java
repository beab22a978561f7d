/*
 * Turns the Items list into cards: each item's Type becomes a view type, which selects the card
 * class, and binding hands the item itself to that card. The list is kept as given.
 */
package net.elredex;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.elredex.cards.AdCard;
import net.elredex.cards.HoroscopeCard;
import net.elredex.cards.NumberCard;

public class RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HOROSCOPE = 0;
    private static final int VIEW_TYPE_LUCKY_NUMBER = 1;
    private static final int VIEW_TYPE_AD = 2;


    private List<Items> items;

    private Context context;


    public RecycleAdapter(Context context, List<Items> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or unknown type falls through to the horoscope view type, mirrored by the
        // fallback in onCreateViewHolder.
        if (items.get(position).getType() == Items.Type.HOROSCOPE_CARD) {
            return VIEW_TYPE_HOROSCOPE;
        }else if (items.get(position).getType() == Items.Type.LUCKY_NUMBER_CARD) {
            return VIEW_TYPE_LUCKY_NUMBER;
        }else if (items.get(position).getType() == Items.Type.AD_CARD) {
            return VIEW_TYPE_AD;
        }else{
            return VIEW_TYPE_HOROSCOPE;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card receives the adapter's context and the parent to inflate into.
        if (viewType == VIEW_TYPE_HOROSCOPE) {
            return  new HoroscopeCard(context, parent);
        }else if (viewType == VIEW_TYPE_LUCKY_NUMBER) {
            return new NumberCard(context, parent);
        }else if (viewType == VIEW_TYPE_AD) {
            return new AdCard(context, parent);
        }
        return  new HoroscopeCard(context, parent);
    }

    /**
     * The cast assumes every holder from onCreateViewHolder extends AbstractCard; the card gets
     * the whole Items object as its model.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbstractCard)holder).bind(items.get(position));
    }

}

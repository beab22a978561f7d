/*
 * Base view holder for list cards: subclasses render a model in bind, and may ask their optional
 * listener to refresh the list.
 */
package net.elredex;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractCard extends RecyclerView.ViewHolder {

    protected Context context;
    private CardListener listener;




    public AbstractCard(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public abstract void bind(Object model);

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener was set, so subclasses can call it unconditionally.
     */
    protected void requestListUpdate() {
        if (listener != null)
            listener.requestListUpdate();
    }

    public interface CardListener {
        public void requestListUpdate();
    }
}

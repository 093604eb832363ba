/*
 * A RecyclerView that shows either itself or a separate empty view, based on the adapter's item
 * count. setAdapter moves one shared observer from the old adapter to the new one, then runs the
 * check at once.
 */
package org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public View emptyView;

    public EmptyRecyclerView(Context context) {
        this(context, null);
    }

    public EmptyRecyclerView(Context context,
                             AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRecyclerView(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Detaching from the old adapter stops its later changes from toggling this view's
            // visibility.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Registering an observer does not fire it, so this call sets the right visibility
        // straight away.
        dataObserver.onChanged();
    }

    /**
     * Does not refresh visibility itself. Call it before setAdapter so the first check can see the
     * empty view.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    // Shows the empty view instead of the list while the adapter has no items
    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Only full onChanged notifications reach this check; range notifications such as item
            // inserts fall to the observer's default empty methods.
            if(adapter!=null && emptyView != null) {
                if(adapter.getItemCount()==0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                }
                else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

    };

}

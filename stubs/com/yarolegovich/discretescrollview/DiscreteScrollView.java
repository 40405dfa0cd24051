package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DiscreteScrollView carousel: a horizontal RecyclerView that scales its items by
 * their distance from the centre and tells the H0 listeners when the centred item changes.
 */
public class DiscreteScrollView extends RecyclerView {
    public final List<b_2> H0 = new ArrayList<>();
    public final List<c_2> G0 = new ArrayList<>();
    public b8.c_2 transformer;
    public boolean slideOnFling;
    public int itemTransitionTimeMillis;
    public int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub uses a plain LinearLayoutManager, so items do not snap to the centre as they
        // do in the library's carousel.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onItemsMoved();
            }
        });
    }

    /**
     * This stub only stores the flag. In the library it lets one fling move past several items.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /**
     * This stub only stores the value. In the library it sets how long the move to the next item
     * takes.
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(b8.c_2 transformer) {
        this.transformer = transformer;
        onItemsMoved();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        onItemsMoved();
    }

    /** Scales each child and tells the H0 listeners about a new centred item. */
    @SuppressWarnings("unchecked")
    public void onItemsMoved() {
        float centre = getWidth() / 2f;
        View closest = null;
        float closestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = (child.getLeft() + child.getRight()) / 2f - centre;
            if (transformer != null && child.getWidth() > 0) {
                transformer.a(child, distance / child.getWidth());
            }
            if (Math.abs(distance) < closestDistance) {
                closestDistance = Math.abs(distance);
                closest = child;
            }
        }
        if (closest != null) {
            ViewHolder holder = getChildViewHolder(closest);
            int position = holder.getAdapterPosition();
            if (position != NO_POSITION && position != currentPosition) {
                currentPosition = position;
                for (b_2 listener : new ArrayList<>(H0)) {
                    listener.a(holder, position);
                }
            }
        }
    }

    /** Told of the item that comes to the centre. */
    public interface b_2<T extends ViewHolder> {
        void a(T currentItemHolder, int adapterPosition);
    }

    /** Told of scroll starts, moves and ends. */
    public interface c_2<T extends ViewHolder> {
        void a(T currentItemHolder, int adapterPosition);

        void b(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);

        void c(T currentItemHolder, int adapterPosition);
    }
}

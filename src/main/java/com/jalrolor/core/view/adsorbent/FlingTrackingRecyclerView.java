package com.jalrolor.core.view.adsorbent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A list that follows its own fling, so that the velocity left when it stops can be handed on. */
abstract class FlingTrackingRecyclerView extends RecyclerView {

    private final OverScroller flingTracker;

    FlingTrackingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        flingTracker = new OverScroller(context);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        if (flung) {
            // The tracker only copies the fling so its speed can be read later. Its start point is
            // unused and its bounds are open, so it never stops early at an edge.
            flingTracker.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        return flung;
    }

    /** Ends the followed fling and returns the velocity it had left. */
    int takeFlingVelocity() {
        // Brings the tracker up to the present, so the speed read is the current one.
        flingTracker.computeScrollOffset();
        int velocity = (int) flingTracker.getCurrVelocity();
        // Stops the tracker so it does not keep running after its speed has been handed on.
        flingTracker.abortAnimation();
        return velocity;
    }
}

package de.ka.jamit.schwabe.listeners;

import android.view.View;

/**
 * A click listener that delivers a fixed position as {@link Integer} value as well as the
 * clicked {@link View} argument
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * The position is fixed at construction, so a reused view needs a new listener when its
     * position changes.
     */
    final ItemClickListener listener;
    final int position;

    public PositionClickListener(final ItemClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // The listener must not be null; a null one throws on the first click.
        listener.onItemClick(position, view);
    }

    public interface ItemClickListener {
        /**
         * Callback method invoked when the view at the given position has been clicked
         * @param position The position of view
         * @param view The view
         */
        void onItemClick(final int position, final View view);
    }
}

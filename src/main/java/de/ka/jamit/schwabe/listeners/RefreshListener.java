package de.ka.jamit.schwabe.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A listener for pull to refresh positions. Passes the position of the refreshed element to the listener
 * through {@link RefreshCallback#onItemRefresh(int)}
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The position is captured once; it does not follow later moves of the element.
     */
    final RefreshCallback callback;
    final int position;

    public RefreshListener(final RefreshCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface RefreshCallback {
        void onItemRefresh(final int position);
    }

    /**
     * The refresh action, where the position of the refreshed element will be passed to the
     * callback via {@link RefreshListener.RefreshCallback#onItemRefresh(int)}
     */
    @Override
    public void onRefresh() {
        // The callback must not be null; a null one throws when a refresh starts.
        callback.onItemRefresh(position);
    }
}

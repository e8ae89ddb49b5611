// Stands in for com.mig35:carousellayoutmanager (not served): snaps the item nearest the centre once a scroll settles.
package com.mig35.carousellayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
		if (newState != RecyclerView.SCROLL_STATE_IDLE || !(lm instanceof CarouselLayoutManager)) return;
		CarouselLayoutManager carousel = (CarouselLayoutManager) lm;
		int offset = carousel.getOffsetToCenter();
		if (offset == 0) return;
		if (carousel.canScrollHorizontally()) recyclerView.smoothScrollBy(offset, 0);
		else recyclerView.smoothScrollBy(0, offset);
	}
}

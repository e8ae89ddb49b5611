// Stands in for com.mig35:carousellayoutmanager (not served): a carousel that lays items out around the centre,
// lets a PostLayoutListener scale them by their distance from it, and scrolls along its orientation.
package com.mig35.carousellayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
	public static final int VERTICAL = RecyclerView.VERTICAL;

	public abstract static class PostLayoutListener {
		public abstract ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation);
	}

	private final int orientation;
	private final boolean circleLayout;
	private PostLayoutListener postLayoutListener;
	private int maxVisibleItems = 2;
	private int itemSize;
	private int scrollOffset;

	public CarouselLayoutManager(int orientation, boolean circleLayout) {
		this.orientation = orientation;
		this.circleLayout = circleLayout;
	}

	public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
		this.postLayoutListener = postLayoutListener;
		requestLayout();
	}

	public void setMaxVisibleItems(int maxVisibleItems) {
		this.maxVisibleItems = maxVisibleItems;
		requestLayout();
	}

	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {
		return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public boolean canScrollHorizontally() {
		return orientation == HORIZONTAL;
	}

	@Override
	public boolean canScrollVertically() {
		return orientation == VERTICAL;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		detachAndScrapAttachedViews(recycler);
		int count = state.getItemCount();
		if (count == 0) {
			scrollOffset = 0;
			return;
		}
		if (itemSize == 0) {
			View first = recycler.getViewForPosition(0);
			measureChildWithMargins(first, 0, 0);
			itemSize = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
			recycler.recycleView(first);
			if (itemSize == 0) return;
		}
		if (!circleLayout) scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * itemSize));
		float center = scrollOffset / (float) itemSize;
		int nearest = Math.round(center);
		Set<Integer> laidOut = new HashSet<>();
		for (int step = 0; step <= 2 * maxVisibleItems; step++) {
			// nearest, nearest - 1, nearest + 1, nearest - 2, ...: the centre item is placed first
			int i = nearest + (step % 2 == 0 ? step / 2 : -(step + 1) / 2);
			int position = circleLayout ? Math.floorMod(i, count) : i;
			if (position < 0 || position >= count || !laidOut.add(position)) continue;
			View child = recycler.getViewForPosition(position);
			addView(child);
			measureChildWithMargins(child, 0, 0);
			int width = getDecoratedMeasuredWidth(child), height = getDecoratedMeasuredHeight(child);
			float diff = i - center;
			int left = (getWidth() - width) / 2, top = (getHeight() - height) / 2;
			if (orientation == HORIZONTAL) left += Math.round(diff * itemSize);
			else top += Math.round(diff * itemSize);
			layoutDecorated(child, left, top, left + width, top + height);
			if (postLayoutListener != null) {
				ItemTransformation t = postLayoutListener.transformChild(child, diff, orientation);
				child.setScaleX(t.scaleX);
				child.setScaleY(t.scaleY);
				child.setTranslationX(t.translationX);
				child.setTranslationY(t.translationY);
			}
		}
		// views scrolled out of reach leave the scrap for reuse
		for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) recycler.recycleView(holder.itemView);
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dx, recycler, state);
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		return scrollBy(dy, recycler, state);
	}

	private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (itemSize == 0 || getChildCount() == 0) return 0;
		int target = scrollOffset + delta;
		if (!circleLayout) target = Math.max(0, Math.min(target, (state.getItemCount() - 1) * itemSize));
		int consumed = target - scrollOffset;
		scrollOffset = target;
		onLayoutChildren(recycler, state);
		return consumed;
	}

	@Override
	public void scrollToPosition(int position) {
		scrollOffset = position * itemSize;
		requestLayout();
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		int delta = position * itemSize - scrollOffset;
		if (canScrollHorizontally()) recyclerView.smoothScrollBy(delta, 0);
		else recyclerView.smoothScrollBy(0, delta);
	}

	/** Pixels to scroll so that the item nearest the centre sits at the centre. */
	int getOffsetToCenter() {
		return itemSize == 0 ? 0 : Math.round(scrollOffset / (float) itemSize) * itemSize - scrollOffset;
	}
}

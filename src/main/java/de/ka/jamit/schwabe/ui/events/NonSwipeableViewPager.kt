/*
 * The pager returns false from both touch handlers, so it neither intercepts nor consumes touches:
 * swipes pass to the pages and never change the page.
 */
package de.ka.jamit.schwabe.ui.events

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}

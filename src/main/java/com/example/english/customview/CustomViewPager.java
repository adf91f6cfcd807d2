/*
 * Wraps ViewPager so swiping can be switched off: with pagingEnabled false, touch events are
 * neither intercepted nor handled, and setPagingEnabled toggles the flag.
 */
package com.example.english.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = true;
    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false leaves touches to the child views instead of the pager.
        return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        return pagingEnabled ? super.onTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean enabled)
    {
        this.pagingEnabled = enabled;
    }
}

/*
 * Behaves as a plain GridView until setExpanded(true) is called. The flag only takes effect at the
 * next measure, because setExpanded does not request a layout. With the flag on, the grid reports
 * the full height of its rows and leaves scrolling to the page around it.
 */
package com.pellania.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, is as tall as all its rows of cells, so it can sit in a scrolling page.
 */
public class ExpandableHeightGridView extends GridView {
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps the mode in its top two bits and the size in the lower 30.
        // Integer.MAX_VALUE >> 2 is therefore the largest size that fits without spilling into the
        // mode bits.
        if (expanded) {
            // AT_MOST with the largest size a spec holds makes the grid measure every row.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

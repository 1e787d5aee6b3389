/*
 * Spaces grid or list items evenly. It gives every item half the requested space on each side and
 * pads the RecyclerView by the same half, so gaps between items and at the edges both equal twice
 * the half-space.
 */
package com.quadeza.playa.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // Integer division drops odd remainders, e.g. space 15 gives halfSpace 7 and 14-pixel
        // gaps.
        this.halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only the left padding is checked, so the padding is set once. Turning off clipping lets
        // items scroll into the padded area.
        if (parent.getPaddingLeft() != halfSpace) {
            parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpace;
        outRect.bottom = halfSpace;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }
}

package com.daldenor.ecar.common.view;

/**
 * Scroll callback for ListenableScrollView.
 */
public interface OnScrollChangedListener {

    /**
     * Called when the scroll view has scrolled.
     *
     * @param scrollView the scroll view that is being scrolled
     * @param x the current horizontal scroll origin
     * @param y the current vertical scroll origin
     * @param oldX the old horizontal scroll origin
     * @param oldY the old vertical scroll origin
     */
    public void onScrollChanged(ListenableScrollView scrollView, int x, int y, int oldX, int oldY);

}

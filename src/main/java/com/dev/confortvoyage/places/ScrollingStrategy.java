package com.dev.confortvoyage.places;

/**
 * Scrolls the grid while an item is dragged
 */
public interface ScrollingStrategy {
    /**
     * Called with the touch-down coordinates and the grid being dragged.
     */
    boolean performScrolling(int downX, int downY, CoolDragAndDropGridView dragAndDropGridView);
}

package com.caldanor.dangzheng.view;

/**
 * DraggableGridView calls these from touch handling on the main thread.
 */
public interface OnRearrangeListener {

    /**
     * The cell at oldIndex was dropped on the cell at newIndex.
     */
    public void onRearrange(int oldIndex, int newIndex);

    /**
     * The cell at position is lifted and its place is to be hidden; -1 shows every cell again.
     */
    public void onItemHide(int position);
}

/*
 * Turns a long press into a drag: the pressed cell is drawn into a bitmap, its place is hidden
 * through the listener, and the bitmap follows the finger until release. onTouchEvent tracks the
 * finger, reports the drop cell on release over a cell and clears the drag state, while
 * dispatchDraw paints the bitmap over the children.
 */
package com.caldanor.dangzheng.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid whose cells are lifted by a long press, follow the finger and are dropped on another cell.
 */
public class DraggableGridView extends GridView implements AdapterView.OnItemLongClickListener {

    private OnRearrangeListener onRearrangeListener;
    /**
     * INVALID_POSITION means no drag is running; touches then get the grid's normal handling,
     * which is also what detects long presses.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragImage;
    private int x;
    private int y;

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setOnRearrangeListener(OnRearrangeListener onRearrangeListener) {
        this.onRearrangeListener = onRearrangeListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        dragPosition = position;
        dragImage = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragImage));
        // The listener must be set before any long press, since it is called here without a check.
        onRearrangeListener.onItemHide(position);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = (int) event.getX();
        y = (int) event.getY();
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int dropPosition = pointToPosition(x, y);
            // Cancel, or release outside every cell, drops nothing but still ends the drag and
            // shows all cells.
            if (action == MotionEvent.ACTION_UP && dropPosition != INVALID_POSITION) {
                onRearrangeListener.onRearrange(dragPosition, dropPosition);
            }
            dragPosition = INVALID_POSITION;
            dragImage = null;
            onRearrangeListener.onItemHide(-1);
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            // Centres the image on the finger: a 40×40 image with the finger at (100, 60) is drawn
            // from (80, 40).
            canvas.drawBitmap(dragImage, x - dragImage.getWidth() / 2, y - dragImage.getHeight() / 2, null);
        }
    }
}

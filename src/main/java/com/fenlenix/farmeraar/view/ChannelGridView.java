/*
 * Lets the user reorder the cells of a GridAdapter by long-press and drag, but only while the
 * adapter is editable. A long press remembers the cell's position and tells the adapter a move has
 * started. Each move over another cell hands both positions to the adapter's exchange, and the
 * remembered position follows the finger. Lifting or cancelling ends the drag and tells the
 * adapter. setParams must supply the adapter, or no drag ever starts.
 */
package com.fenlenix.farmeraar.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenlenix.farmeraar.adapter.GridAdapter;

/**
 * The followed-forums grid: in edit mode a long press picks a cell up and it follows the finger,
 * the others making room, until it is let go.
 */
public class ChannelGridView extends MyGridView {
    private WindowManager windowManager;
    private Activity activity;
    private TextView editText;
    private GridAdapter adapter;
    /**
     * Position of the dragged cell, or INVALID_POSITION when no drag is in progress; onTouchEvent
     * only takes over while it holds a real position.
     */
    private int dragPosition = INVALID_POSITION;

    public ChannelGridView(Context context) {
        super(context);
        init();
    }

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                if (adapter == null || !adapter.isEditable()) {
                    // Returning false lets ordinary handling go on when the grid is not being
                    // edited.
                    return false;
                }
                dragPosition = position;
                adapter.moveNotifyDataSetChanged(true, position);
                return true;
            }
        });
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setParams(Activity activity, TextView editText, GridAdapter adapter) {
        this.activity = activity;
        this.editText = editText;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION && adapter != null) {
            int at = pointToPosition((int) ev.getX(), (int) ev.getY());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Positions go to exchange one step at a time: dragging from cell 0 over 1 to
                    // 2 calls exchange(0,1), then exchange(1,2). Moves over a gap or over the same
                    // cell change nothing.
                    if (at != INVALID_POSITION && at != dragPosition) {
                        adapter.exchange(dragPosition, at);
                        dragPosition = at;
                    }
                    // Move events are used up during a drag so the grid neither scrolls nor
                    // selects.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = INVALID_POSITION;
                    // false and -1 end the move state that the long press started with true and
                    // the picked-up position.
                    adapter.moveNotifyDataSetChanged(false, -1);
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

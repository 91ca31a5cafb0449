/*
 * Tracks one gesture at a time on the attached RecyclerView. onInterceptTouchEvent selects a row
 * for swiping once a horizontal move passes touch slop, or startDrag selects a row for dragging.
 * onTouchEvent then updates dX or dY and invalidates, and onDraw asks the callback to draw each
 * row at its offset. release decides whether a swipe stays open (openItem, openDx) and queues rows
 * to be drawn back at zero (toReset).
 */
package itemtouch;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe and drag for the rows of a RecyclerView, where a swiped row is not removed but stays open
 * at its actions' width (SwipeViewHolder.getSwipeWidth) until it is closed: by closeOpenItem, by a
 * swipe back, or by a touch on another row. The callback says which directions a row allows and
 * draws the row at each offset (onChildDraw, from this decoration's onDraw).
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnItemTouchListener, RecyclerView.OnChildAttachStateChangeListener {

    private static final int UP = 1;
    private static final int DOWN = 1 << 1;
    private static final int LEFT = 1 << 2;
    private static final int RIGHT = 1 << 3;
    private static final int START = 1 << 4;
    private static final int END = 1 << 5;
    /**
     * Each direction takes one bit of an 8-bit group, so DIRECTION_MASK is 255. For example, drag
     * UP|DOWN (3) with swipe LEFT (4) packs to 3 << 8 | 4 = 772.
     */
    private static final int DIRECTION_FLAG_COUNT = 8;
    private static final int DIRECTION_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;

    private static final int ACTION_STATE_IDLE = 0;
    private static final int ACTION_STATE_SWIPE = 1;
    private static final int ACTION_STATE_DRAG = 2;

    public abstract static class Callback {

        /** Drag directions in the upper byte, swipe directions in the lower one. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return ((dragFlags & DIRECTION_MASK) << DIRECTION_FLAG_COUNT) | (swipeFlags & DIRECTION_MASK);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** A dragged row is over target; true when the adapter has moved it there. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /** The row was swiped open in direction. */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        /** Draws the row moved by dX, dY; by default the whole row moves. */
        public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Rows in toReset are drawn once more at 0,0, which under this default clears the
            // translation left by a swipe or drag.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    private final Callback callback;
    /**
     * Rows to be drawn once at offset 0 in the next onDraw and then forgotten; this is how closed
     * or dropped rows lose their translation.
     */
    private final List<RecyclerView.ViewHolder> toReset = new ArrayList<>();
    private RecyclerView recyclerView;
    private int touchSlop;

    /**
     * The row under the current swipe or drag, or null when idle; only one row is selected at a
     * time.
     */
    private RecyclerView.ViewHolder selected;
    private int actionState = ACTION_STATE_IDLE;
    /**
     * Set only by a completed swipe. The row keeps being drawn at openDx, which is plus or minus
     * its swipe width, until it is closed.
     */
    private RecyclerView.ViewHolder openItem;
    private float openDx;

    private float initialX;
    private float initialY;
    /**
     * The offset the swipe began from: openDx when the finger took hold of the open row, otherwise
     * 0. This lets a swipe continue from the open position.
     */
    private float startDx;
    private float dX;
    private float dY;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Attaching the same view again does nothing. Otherwise the three listeners move from the
        // old view to the new one, and passing null only detaches.
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(this);
            this.recyclerView.removeOnChildAttachStateChangeListener(this);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // touchSlop is the distance a move must exceed before it counts as a swipe.
            touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
            recyclerView.addOnChildAttachStateChangeListener(this);
        }
    }

    /** Closes the row that a swipe left open, if any. */
    public void closeOpenItem() {
        if (openItem != null) {
            toReset.add(openItem);
            openItem = null;
            openDx = 0;
            invalidate();
        }
    }

    /** Starts dragging the row from the last touch down, if its callback allows dragging. */
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null || viewHolder.itemView.getParent() != recyclerView) {
            return;
        }
        // Shifting right by 8 leaves only the drag bits.
        int dragFlags = callback.getMovementFlags(recyclerView, viewHolder) >> DIRECTION_FLAG_COUNT;
        if (dragFlags == 0) {
            return;
        }
        // The open row is queued to close first, so that only the dragged row stays offset.
        closeOpenItem();
        // dY will be measured from initialY, which the last ACTION_DOWN set.
        select(viewHolder, ACTION_STATE_DRAG);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                View under = rv.findChildViewUnder(initialX, initialY);
                // A touch down on empty space or on any row other than the open one closes the
                // open row. A touch on the open row keeps it open, so it can be swiped back.
                if (openItem != null && (under == null || rv.getChildViewHolder(under) != openItem)) {
                    closeOpenItem();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    // Runs only while nothing is selected; a drag begun by startDrag already has
                    // selected set.
                    checkSelectForSwipe(rv, event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selected != null) {
                    // Ends the gesture as not completed, so a swiped row closes.
                    release(false);
                }
                break;
            default:
                break;
        }
        // Returning true once a row is selected routes the rest of the gesture to onTouchEvent.
        return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        if (selected == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (actionState == ACTION_STATE_SWIPE) {
                    // The finger's travel since selection is added to startDx. For example, an
                    // open row at -120 moved 30 to the right gives -90.
                    dX = limitToSwipeDirections(startDx + event.getX() - initialX);
                } else {
                    // A drag moves only vertically; moveIfNeeded may rebase initialY after a swap.
                    dY = event.getY() - initialY;
                    moveIfNeeded();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only an up completes the gesture; a cancel closes a swipe.
                release(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                release(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && selected != null) {
            // If intercepting is disallowed mid-gesture, the swipe or drag ends as not completed.
            release(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Reset rows are drawn at 0,0 first and the list is then cleared, so each reset is applied
        // once.
        for (RecyclerView.ViewHolder holder : toReset) {
            callback.onChildDraw(canvas, parent, holder, 0, 0, ACTION_STATE_IDLE, false);
        }
        toReset.clear();
        // The open row is drawn at its open offset unless it is the row being swiped, which the
        // next branch draws at dX.
        if (openItem != null && openItem != selected) {
            callback.onChildDraw(canvas, parent, openItem, openDx, 0, ACTION_STATE_SWIPE, false);
        }
        if (selected != null) {
            callback.onChildDraw(canvas, parent, selected, dX, dY, actionState, true);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A detached holder may be rebound to other data, so it must not stay open or selected.
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder == openItem) {
            closeOpenItem();
        }
        if (holder == selected) {
            release(false);
        }
    }

    private void checkSelectForSwipe(RecyclerView rv, MotionEvent event) {
        float moveX = event.getX() - initialX;
        float moveY = event.getY() - initialY;
        // A swipe needs more horizontal travel than touch slop and more horizontal than vertical
        // travel. With slop 8, moveX 12 and moveY 5 pass, but moveX 12 and moveY 15 do not.
        if (Math.abs(moveX) <= touchSlop || Math.abs(moveX) <= Math.abs(moveY)) {
            return;
        }
        View child = rv.findChildViewUnder(initialX, initialY);
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        // Proceeds when the row allows this direction, or when the move on the open row heads back
        // toward closed (moveX and openDx have opposite signs). A row opened left can therefore be
        // swiped shut even if right is not allowed.
        if (swipeFlag(holder, moveX < 0 ? LEFT : RIGHT) == 0 && !(holder == openItem && moveX * openDx < 0)) {
            return;
        }
        startDx = holder == openItem ? openDx : 0;
        // initialX is rebased to the current position, so the slop distance is not added to dX.
        initialX = event.getX();
        select(holder, ACTION_STATE_SWIPE);
        // Set after select, which zeroes dX.
        dX = startDx;
    }

    private void select(RecyclerView.ViewHolder holder, int state) {
        selected = holder;
        actionState = state;
        dX = 0;
        dY = 0;
        // Keeps the RecyclerView's parent from intercepting the rest of this gesture.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Ends the swipe or drag. A swipe released past half of the row's actions stays open at their
     * width and is reported to the callback; otherwise the row closes.
     */
    private void release(boolean completed) {
        RecyclerView.ViewHolder holder = selected;
        selected = null;
        if (actionState == ACTION_STATE_SWIPE) {
            float width = swipeWidth(holder);
            int direction = dX < 0 ? LEFT : RIGHT;
            // The row stays open only if the gesture completed and the move reached half the
            // width. With width 200, it opens at |dX| 100 and settles at plus or minus 200.
            if (completed && width > 0 && Math.abs(dX) >= width / 2) {
                boolean wasOpen = openItem == holder;
                openItem = holder;
                openDx = direction == LEFT ? -width : width;
                // A row that was already open and is released open again is not reported a second
                // time.
                if (!wasOpen) {
                    // The callback gets LEFT/RIGHT or START/END, whichever flag the row's movement
                    // flags use.
                    callback.onSwiped(holder, swipeFlag(holder, direction));
                }
            } else {
                if (openItem == holder) {
                    openItem = null;
                    openDx = 0;
                }
                // A short or cancelled swipe closes the row and clears openItem if it was this
                // row.
                toReset.add(holder);
            }
        } else if (actionState == ACTION_STATE_DRAG) {
            toReset.add(holder);
        }
        actionState = ACTION_STATE_IDLE;
        dX = 0;
        dY = 0;
        invalidate();
    }

    /** Keeps a swipe to the directions its row allows: back to closed, but not past it. */
    private float limitToSwipeDirections(float x) {
        // A direction the row does not allow clamps to 0. For example, with only LEFT allowed, x =
        // 40 gives 0.
        if (x < 0 && swipeFlag(selected, LEFT) == 0) {
            return 0;
        }
        if (x > 0 && swipeFlag(selected, RIGHT) == 0) {
            return 0;
        }
        return x;
    }

    /** The flag (LEFT/RIGHT, or START/END as the layout direction reads them) that allows this way. */
    private int swipeFlag(RecyclerView.ViewHolder holder, int absoluteDirection) {
        int flags = callback.getMovementFlags(recyclerView, holder) & DIRECTION_MASK;
        // START maps to LEFT in left-to-right layouts and to RIGHT in right-to-left ones, and END
        // to the other side. An absolute LEFT or RIGHT flag is checked before them.
        boolean rtl = recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int start = rtl ? RIGHT : LEFT;
        if ((flags & absoluteDirection) != 0) {
            return absoluteDirection;
        }
        if ((flags & START) != 0 && absoluteDirection == start) {
            return START;
        }
        if ((flags & END) != 0 && absoluteDirection != start) {
            return END;
        }
        return 0;
    }

    private float swipeWidth(RecyclerView.ViewHolder holder) {
        if (holder instanceof SwipeViewHolder) {
            return ((SwipeViewHolder) holder).getSwipeWidth();
        }
        // A holder that is not a SwipeViewHolder uses the full row width, so it opens all the way
        // across.
        return holder.itemView.getWidth();
    }

    /** Moves a dragged row over the row under its centre, when the drag directions allow it. */
    private void moveIfNeeded() {
        int dragFlags = callback.getMovementFlags(recyclerView, selected) >> DIRECTION_FLAG_COUNT;
        // A move in a direction the drag flags lack is zeroed, so the row stays in place.
        if ((dY < 0 && (dragFlags & UP) == 0) || (dY > 0 && (dragFlags & DOWN) == 0)) {
            dY = 0;
            return;
        }
        View itemView = selected.itemView;
        // The dragged row's centre at its current offset picks the target, so a swap happens once
        // the centre crosses into the neighbouring row.
        float centreY = itemView.getTop() + dY + itemView.getHeight() / 2f;
        View under = recyclerView.findChildViewUnder(itemView.getLeft() + itemView.getWidth() / 2f, centreY);
        if (under == null || under == itemView) {
            return;
        }
        RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(under);
        // shift is the distance between the two rows' tops, taken before onMove is called.
        int shift = under.getTop() - itemView.getTop();
        if (callback.onMove(recyclerView, selected, target)) {
            // the row now sits where target was: measure the finger from there
            initialY += shift;
            // Both values change by the same shift. For example, a target 80 px below with dY 90
            // leaves dY 10.
            dY -= shift;
        }
    }

    private void invalidate() {
        if (recyclerView != null) {
            // All drawing happens in onDraw, so each state change ends with a call to this method.
            recyclerView.invalidate();
        }
    }
}

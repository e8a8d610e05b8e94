/*
 * Turns touches on RecyclerView rows into item click and long-click callbacks, each carrying the
 * row view and its adapter position. Events reach a GestureDetector through onInterceptTouchEvent.
 * A tap is reported there, while a long press is reported from the detector's onLongPress
 * callback.
 */
package ir.pritenia.app.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private OnItemClickListener listener;
    public interface OnItemClickListener {
         void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes gestureDetector.onTouchEvent return true on the up event of a
            // tap, and that is what triggers onItemClick below.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {return true;}


            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a row while a listener is set. When it
        // reports a tap, returning true intercepts the event, so the RecyclerView handles it
        // instead of the row's child views.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}

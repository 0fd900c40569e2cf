/*
 * Turns touches on a RecyclerView into tap and long-press calls for the greetings screen.
 * RecyclerView offers each touch event to onInterceptTouchEvent, which feeds it to a
 * GestureDetector. A completed tap sends the child under the finger and its adapter position to
 * the listener's onClick. A long press goes to GreetingsActivity.onGreetingLongPressed. The
 * listener must be a GreetingsActivity.GreetingClickHandler, because both paths cast it to that
 * type.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellania.lovegreetings.GreetingsActivity;

public class GreetingsRecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public ItemClickListener listener;

    public GreetingsRecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        // onSingleTapUp returning true is what makes gestureDetector.onTouchEvent report true when
        // a tap ends, and that is the condition onInterceptTouchEvent checks.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (child != null && listener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // The long press is handled by the activity that owns the click handler
                    GreetingsActivity.onGreetingLongPressed(((GreetingsActivity.GreetingClickHandler) listener).activity, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            ((GreetingsActivity.GreetingClickHandler) listener).onClick(child, rv.getChildAdapterPosition(child));
        }

        // Returning false never claims the gesture, so the RecyclerView still scrolls and the
        // empty onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

}

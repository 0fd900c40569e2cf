/*
 * Implemented by GreetingsActivity.GreetingClickHandler, which turns the position into a greeting.
 */
package app.touch;

import android.view.View;

/**
 * Receives a tap on a list row, with the row's adapter position.
 */
public interface ItemClickListener {
    void onClick(View view, int position);
}

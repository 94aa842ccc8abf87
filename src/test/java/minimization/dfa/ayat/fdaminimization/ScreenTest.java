/*
 * Shared Robolectric helpers for the screen tests. They start the main screen, click and then
 * drain the main looper, and follow the intent a click started into a fully set-up activity. They
 * also read texts and list rows. Each next screen is built from the recorded intent, so the extras
 * the app sends reach it.
 */
package minimization.dfa.ayat.fdaminimization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the app's screens as a user would: starts them from the intents the app sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Draining the main looper runs the work that clicks posted before the test reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The screen that the last click started, running. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started screen
        // can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the click started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T clickTo(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type).get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The item view at a position of a laid-out RecyclerView. */
    static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // RecyclerView only creates item views during layout; measuring 1080 wide and up to 20000
        // tall is tall enough for the rows these tests read, so findViewHolderForAdapterPosition
        // finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rowCount(Activity activity) {
        // Counting adapter items needs no layout, unlike row.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}

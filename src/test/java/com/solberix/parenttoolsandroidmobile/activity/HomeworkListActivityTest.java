/*
 * Drives the homework list screen under Robolectric. It logs in through LoginActivityTest, follows
 * the home screen's homework menu, builds the list activity from the intent that was started and
 * waits for its requests to be answered. Other tests reuse the static helpers openList,
 * waitForRequests and openRow to reach a work's details screen. The tests check paging twenty rows
 * at a time through a load-more footer, a pull that reloads only the first page, the status and
 * hint each row shows for its work state and deadline, and which details screen a row opens. The
 * adapter is read only after waitForRequests.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsHasSubmitActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNeedDoWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNoSubmitActivity;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    /**
     * Runs before every test, so whatever Seed.fresh sets up is in place whatever order the tests
     * run in.
     */
    @Before
    public void standInUp() {
        Seed.fresh();
    }

    /** Logs in, follows the home screen's homework menu and waits for the first page. */
    public static HomeworkListActivity openList(String user, String password) {
        // logInAs returns only after the login answer, so the home screen here already shows the
        // logged-in member.
        HomeActivity screen = LoginActivityTest.logInAs(user, password);
        // The click only records an intent; the list activity has to be built from it here,
        // because Robolectric does not launch it.
        screen.findViewById(R.id.home_menu_1_layout).performClick();
        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // setup() has only sent the first page request; without this wait the adapter would still
        // be empty.
        waitForRequests();
        return list;
    }

    /** Waits until every request sent so far is answered: AsyncTask.execute runs them one after another. */
    public static void waitForRequests() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks in the order they were submitted, so this marker task runs
        // only after the background part of every earlier request has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        Waits.until(done::get);
        // The requests hand their results to the main thread; idling the main looper runs those,
        // so the adapter holds the new rows when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of the work (its position counts the list's header) and returns the started intent. */
    public static Intent openRow(Activity list, String workId) {
        ListView view = list.findViewById(R.id.homework_list);
        // Walks the ListView's positions rather than the adapter's, so p counts the header, as the
        // list's click listener does. With one header, the first work is at position 1. Header and
        // footer items fail the instanceof check and are skipped.
        for (int p = 0; p < view.getCount(); p++) {
            Object item = view.getItemAtPosition(p);
            if (item instanceof WorkListResultModel && ((WorkListResultModel) item).workId.equals(workId)) {
                view.performItemClick(null, p, p);
                return shadowOf(list).getNextStartedActivity();
            }
        }
        // Failing here, rather than returning null, stops a missing work from surfacing later as a
        // NullPointerException.
        throw new AssertionError("no row for work " + workId);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row the list shows for the work, as the adapter builds it. */
    private static View row(HomeworkListActivity list, String workId) {
        ListView view = list.findViewById(R.id.homework_list);
        // Uses list.adapter's own index, which has no header, and builds a fresh view with getView
        // instead of reading a child of the ListView. Rows that are not laid out on screen can
        // therefore be checked too.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (((WorkListResultModel) list.adapter.getItem(i)).workId.equals(workId)) {
                return list.adapter.getView(i, null, view);
            }
        }
        throw new AssertionError("no row for work " + workId);
    }

    private static void pullDown(ListView view, float by) {
        // Sends down, move and up 50 ms apart at the same x. With by = 300 the finger goes from y
        // = 10 to y = 310.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + by, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + by, 0));
    }

    @Test
    public void listPagesInTwentyAtATimeAndPullReloadsTheFirstPage() {
        HomeworkListActivity list = openList("liming", "pass1234");
        ListView view = list.findViewById(R.id.homework_list);
        assertEquals(20, list.adapter.getCount());
        View first = view.getChildAt(1); // the header comes first
        assertEquals("Read the poem aloud", text(first, R.id.hw_item_title));
        // The icon is identified by the drawable resource its background was created from.
        assertEquals(R.drawable.hw_chinese_icon,
                shadowOf(first.findViewById(R.id.hw_item_image).getBackground()).getCreatedFromResId());
        assertEquals(list.getString(R.string.status_not_submitted), text(first, R.id.hw_status_txt));
        assertEquals(list.getString(R.string.click_submit), text(first, R.id.hw_item_summary));
        WorkListResultModel work = (WorkListResultModel) list.adapter.getItem(0);
        // The expected date comes from the activity's own formatDate, which turns the server form
        // yyyy-MM-dd HH:mm:ss into dd/M HH:mm.
        assertEquals(HomeworkListActivity.formatDate(work.taskCompleteDate, "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"),
                text(first, R.id.hw_item_date));

        HeaderViewListAdapter rows = (HeaderViewListAdapter) view.getAdapter();
        // The wrapping HeaderViewListAdapter puts the footer at its last index. Clicking it asks
        // for the next page, which here adds four works: 20 + 4 = 24.
        rows.getView(rows.getCount() - 1, null, view).performClick(); // the "load more" footer
        waitForRequests();
        assertEquals(24, list.adapter.getCount());

        // The pull drops the extra pages: afterwards the adapter holds twenty works again, not 24,
        // and the list starts from work 1.
        pullDown(view, 300);
        waitForRequests();
        assertEquals(20, list.adapter.getCount());
        assertEquals("1", ((WorkListResultModel) list.adapter.getItem(0)).workId);
    }

    @Test
    public void rowStatusFollowsTheWorkStateAndTheDeadline() {
        HomeworkListActivity list = openList("liming", "pass1234");
        String[][] expected = { // work, status, hint; 10, 11, 31 and 33 are past their deadline
                {"1", list.getString(R.string.status_not_submitted), list.getString(R.string.click_submit)},
                {"4", list.getString(R.string.status_offline_work), list.getString(R.string.click_submit)},
                {"5", "", list.getString(R.string.wait_for_comment)},
                {"7", list.getString(R.string.status_commented), list.getString(R.string.click_view_comment)},
                {"8", list.getString(R.string.status_modified), list.getString(R.string.wait_for_comment)},
                {"10", list.getString(R.string.status_expired), list.getString(R.string.task_history)},
                {"11", list.getString(R.string.status_stop), list.getString(R.string.task_history)},
                {"31", list.getString(R.string.status_expired), list.getString(R.string.task_history)},
                {"33", list.getString(R.string.status_stop), list.getString(R.string.task_history)},
        };
        for (String[] e : expected) {
            // The assertion message names the work, so a failure shows which row's state is wrong.
            View row = row(list, e[0]);
            assertEquals("work " + e[0], e[1], text(row, R.id.hw_status_txt));
            assertEquals("work " + e[0], e[2], text(row, R.id.hw_item_summary));
        }
    }

    @Test
    public void aRowOpensTheScreenForItsState() {
        HomeworkListActivity list = openList("liming", "pass1234");
        Object[][] expected = {
                {"1", RecordWorkDetailsNeedDoWorkActivity.class},
                {"5", RecordWorkDetailsHasSubmitActivity.class},
                {"7", RecordWorkDetailsCommentActivity.class},
                {"8", RecordWorkDetailsCommentActivity.class},
                {"4", RecordWorkDetailsNoSubmitActivity.class},
        };
        for (Object[] e : expected) {
            // Each click only records an intent, and getNextStartedActivity takes it off the
            // queue, so the rows can be opened one after another from the same list.
            Intent next = openRow(list, (String) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // The clicked work travels as the Serializable extra MODEL, and its workId must match
            // the row that was clicked.
            assertEquals(e[0], ((WorkListResultModel) next.getSerializableExtra("MODEL")).workId);
        }
    }
}

/*
 * Exercises XListView's pull-to-refresh header and load-more footer by feeding it synthetic touch
 * gestures and reading the header's height and the listener calls. The list gets a two-row adapter
 * and is set as content, and the looper is idled so layout gives real sizes before anything is
 * measured. All calls go in order into one list, so the final assertion checks both their count
 * and their sequence.
 */
package com.solberix.parenttoolsandroidmobile.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.solberix.parenttoolsandroidmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    /** A finger drawn down (positive) or up (negative) the list, then lifted. */
    static void drag(XListView list, int dy) {
        // All events share one down time and are 1 ms apart, and the moves reach dy in quarters;
        // for example, dy 60 gives y values of 215, 230, 245 and 260.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        // Idling lets the header finish springing back, or settle at its held height, before
        // heights are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesOnceWithTheHeaderHiddenAtRestAndLoadMoreRunsOnlyWhenEnabledAndIdle() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(screen);
        list.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, List.of("a", "b")));
        screen.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });

        android.view.View header = list.getChildAt(0);
        // The header content keeps its full height while the header view around it is squeezed to
        // 0.
        int fullHeight = list.findViewById(R.id.xlistview_header_content).getHeight();
        assertEquals(0, header.getHeight()); // at rest the header takes no room

        // On release the header springs back and onRefresh is not called.
        drag(list, 60); // less than the header's height
        assertEquals(0, header.getHeight());
        drag(list, 300);
        assertEquals(fullHeight, header.getHeight()); // held while refreshing
        // A further pull during the refresh adds no second refresh call, as the final list shows.
        drag(list, 300); // while refreshing
        assertEquals(List.of("refresh"), calls);
        list.stopRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.getHeight());

        android.view.View footer = (android.view.View) list.findViewById(R.id.xlistview_footer_content).getParent();
        footer.performClick(); // load more not enabled
        drag(list, -300);
        // Once load more is enabled, the footer click calls onLoadMore; a click while disabled or
        // while loading is ignored, and after stopLoadMore a pull up gives the second call.
        list.setPullLoadEnable(true);
        footer.performClick();
        footer.performClick(); // while loading
        list.stopLoadMore();
        drag(list, -300);
        assertEquals(List.of("refresh", "more", "more"), calls);
    }
}

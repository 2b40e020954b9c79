/*
 * Checks that the demonstration screen shows a list for each of its tabs. The class registers the
 * sandbox-intent shadow so that ActivityGroup child activities can start. A member is logged in
 * first because the lists come from the server.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.ListView;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.ShadowSdkSandboxActivityAuthority;
import com.solberix.parenttoolsandroidmobile.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DemonstrationHomeWorkActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
    }

    static ListView listShown(DemonstrationHomeWorkActivity screen) {
        View content = shown(screen, R.id.demonstration_content_layout);
        ListView list = content.findViewById(R.id.demonstration_list);
        // A count of 6 is the loaded state. rows() skips the first and last adapter positions, so
        // 6 positions give indices 1 to 4, which is the four rows asserted below.
        Waits.until(() -> list.getAdapter().getCount() == 6);
        return list;
    }

    @Test
    public void eachTabShowsTheDemonstrationList() {
        LoginActivityTest.logIn(LoginActivityTest.openLogin(), "liming", "pass1234");
        DemonstrationHomeWorkActivity screen = Robolectric.buildActivity(DemonstrationHomeWorkActivity.class).setup().get();
        ListView first = listShown(screen);
        screen.findViewById(R.id.demonstrationRadioButton).performClick();
        ListView second = listShown(screen);
        // Two different ListView instances show that the radio button brought up another tab's
        // content instead of reusing the first list.
        assertNotSame(first, second);
        assertEquals(4, DemonstrationListActivityTest.rows(second).size());
    }
}

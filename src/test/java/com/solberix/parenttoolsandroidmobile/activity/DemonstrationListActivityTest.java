/*
 * Walks liming from home through resources to the school's demonstration list, then opens rows as
 * detail screens and praises them. Each helper returns only after its own wait: demonstrations()
 * waits for the list to load and details() for the task text. Assertions therefore read loaded
 * data. Praise goes to the server, so counts are checked again by reopening the same row, and the
 * seed reset makes the starting counts the same in every test.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static com.solberix.parenttoolsandroidmobile.activity.StudentsRosterActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemonstrationListActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
        Players.accept();
    }

    /** liming's resources screen, from the home menu. */
    public static ResourceActivity resources() {
        HomeActivity home = LoginActivityTest.logInAs("liming", "pass1234");
        home.findViewById(R.id.home_menu_2_layout).performClick();
        return Robolectric.buildActivity(ResourceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static ListView demonstrations() {
        ResourceActivity resources = resources();
        assertEquals("Sunrise Primary School", ((TextView) resources.findViewById(R.id.home_text_school_name)).getText().toString());
        resources.findViewById(R.id.resource_school_layout).performClick();
        ListView list = Robolectric.buildActivity(DemonstrationListActivity.class,
                shadowOf(resources).getNextStartedActivity()).setup().get().findViewById(R.id.demonstration_list);
        // More than 2 positions means real items arrived, since rows() never reads the first and
        // last positions as work rows.
        Waits.until(() -> list.getAdapter().getCount() > 2);
        return list;
    }

    /** Each row as the user reads it: task and pupil. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Positions 0 and count − 1 are skipped. A list of 6 yields indices 1 to 4, which is four
        // rows.
        for (int i = 1; i < list.getCount() - 1; i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.work_item_text);
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.work_item_info);
            rows.add(text.getText() + ": " + name.getText());
        }
        return rows;
    }

    static DemonstrationDetailsActivity details(ListView list, int row) {
        // Position and id are both the row index. The click makes the list screen start the
        // details intent that is read right after.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        DemonstrationDetailsActivity details = Robolectric.buildActivity(DemonstrationDetailsActivity.class,
                shadowOf((DemonstrationListActivity) list.getContext()).getNextStartedActivity()).setup().get();
        TextView task = details.findViewById(R.id.task_content);
        Waits.until(() -> task.getText().length() > 0);
        return details;
    }

    static String praise(DemonstrationDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.praise_text)).getText().toString();
    }

    @Test
    public void sampleWorkOpensWithItsMediaAndTakesAPraise() {
        ListView list = demonstrations();
        assertEquals(List.of("Tell a story in English: Zhao Lei", "Tell a story in English: Wang Fang",
                "Film a short weather report: Wang Fang", "Tell a story in English: Li Ming"), rows(list));

        DemonstrationDetailsActivity details = details(list, 1);
        assertEquals("Tell a story in English", ((TextView) details.findViewById(R.id.task_content)).getText().toString());
        assertEquals("Zhao Lei's recording", ((TextView) details.findViewById(R.id.work_name)).getText().toString());
        ImageView taskImage = details.findViewById(R.id.demonstration_image_1);
        // Both the task picture and the work's audio load in the background, so each check waits
        // instead of asserting at once.
        Waits.until(() -> Players.showsThePicture(taskImage));
        details.findViewById(R.id.demonstration_audio_progressBar_2).performClick();
        Waits.until(() -> Players.of("http://file.service.example/files/21.aac?memberId=101").isPlaying());

        // With no praise the label is a bare "Praise". One tap makes it Praise(1), and reopening
        // row 1 gets the same count back from the server.
        assertEquals("Praise", praise(details));
        tap(details.praiseButton);
        Waits.until(() -> praise(details).equals("Praise(1)"));
        assertEquals("Praise(1)", praise(details(list, 1)));
    }

    @Test
    public void aWorkIsPraisedOnceAndNeverByItsOwner() {
        ListView list = demonstrations();
        DemonstrationDetailsActivity details = details(list, 2);
        tap(details.praiseButton);
        Waits.until(() -> praise(details).equals("Praise(2)"));
        // The toast count is taken after the first praise. A second tap must leave the count at 2
        // and add no toast, and the button becoming enabled again marks the end of that tap's
        // handling.
        int toasts = ShadowToast.shownToastCount();
        tap(details.praiseButton);
        Waits.until(() -> details.praiseButton.isEnabled());
        assertEquals("Praise(2)", praise(details));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("Praise(2)", praise(details(list, 2)));

        // Row 4 is Li Ming's own work. Tapping praise there leaves the button enabled and the
        // count unchanged.
        DemonstrationDetailsActivity own = details(list, 4);
        tap(own.praiseButton);
        assertTrue(own.praiseButton.isEnabled());
        assertEquals("Praise(2)", praise(own));
    }
}

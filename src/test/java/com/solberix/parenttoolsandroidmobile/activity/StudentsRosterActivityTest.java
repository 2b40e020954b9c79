/*
 * Follows a classmate's recording from a commented homework to the class roster and its detail
 * screen. The test opens work 7 through HomeworkListActivityTest and
 * RecordWorkDetailsCommentActivityTest, then opens the roster from the work tab and a classmate's
 * cell from the roster. There it plays the recording and taps praise twice, and the count must
 * rise by only one, both on the detail screen and in a freshly loaded roster. Players tracks the
 * media players that are created, so a player can be found by URL and checked for pausing and
 * release as the screen pauses, stops and is destroyed. Config installs
 * ShadowSdkSandboxActivityAuthority for every test.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivityTest.open;
import static com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.ShadowSdkSandboxActivityAuthority;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class StudentsRosterActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
        Players.accept();
    }

    static GridView roster(Intent intent) {
        // Each call builds a new roster screen from the same intent and waits for its grid to
        // fill, so a later call reads the counts again.
        GridView grid = Robolectric.buildActivity(StudentsRosterActivity.class, intent).setup().get()
                .findViewById(R.id.students_roster_grid);
        Waits.until(() -> grid.getCount() > 0);
        return grid;
    }

    /** Each cell as the user reads it: name and praise count. */
    static List<String> cells(GridView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.findViewById(R.id.item_roster_name)).getText() + ":"
                    + ((TextView) cell.findViewById(R.id.item_roster_praise_text)).getText());
        }
        return cells;
    }

    /** A finger's tap: a disabled view takes it without acting. */
    public static void tap(View v) {
        // performClick alone calls the listener even when the view is disabled, so this check
        // keeps taps true to what a finger could do.
        if (v.isEnabled()) {
            v.performClick();
        }
    }

    @Test
    public void classmatesWorkOpensPlaysUntilLeftAndPraiseRaisesItsCountOnce() {
        RecordWorkDetailsCommentActivity work = open(HomeworkListActivityTest.openList("liming", "pass1234"), "7");
        work.findViewById(R.id.work_tab).performClick();
        // The work tab's content is shown only after the tab click; the play entry is looked up
        // inside that content.
        shown(work, R.id.content_container).findViewById(R.id.record_again_play_layout).performClick();
        Intent toRoster = shadowOf(work).getNextStartedActivity();
        GridView grid = roster(toRoster);
        // The roster lists Li Ming with 2 praises, Wang Fang with 1 and the others with none, in
        // this order.
        assertEquals(List.of("Li Ming:2", "Wang Fang:1", "Zhao Lei:", "Chen Jing:"), cells(grid));

        Players.accept(); // count the players of the classmate's screen only
        // Cell 1 is Wang Fang's, so her recording is the one that opens.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ActivityController<StudentRosterDetailsActivity> screen = Robolectric.buildActivity(StudentRosterDetailsActivity.class,
                shadowOf((StudentsRosterActivity) grid.getContext()).getNextStartedActivity()).setup();
        StudentRosterDetailsActivity details = screen.get();
        TextView task = details.findViewById(R.id.roster_details_task);
        TextView count = details.findViewById(R.id.teacher_comment_work_praise_count_text);
        // The task text arrives with the detail request, so waiting for it means the screen has
        // its data.
        Waits.until(() -> task.getText().length() > 0);
        assertEquals("Tell a story in English", task.getText().toString());
        assertEquals("Wang Fang's recording", ((TextView) details.findViewById(R.id.roster_details_student_name)).getText().toString());
        assertEquals("Praise(1)", count.getText().toString());
        details.findViewById(R.id.roster_details_work_audio_img).performClick();
        MediaPlayer recording = Players.of("http://file.service.example/files/20.aac?memberId=101");
        Waits.until(recording::isPlaying);

        // Two taps must raise the count from Praise(1) to Praise(2) only; the second tap goes
        // through tap, so it has no effect once the button is disabled.
        tap(details.praiseButton);
        tap(details.praiseButton);
        Waits.until(() -> count.getText().toString().equals("Praise(2)"));
        // A freshly loaded roster must show the new count too, so the praise has to reach the data
        // the roster reads.
        assertEquals("Wang Fang:2", cells(roster(toRoster)).get(1));
        screen.pause(); // going back stops the classmate's recording
        assertFalse(recording.isPlaying());
        screen.stop().destroy(); // and frees every player of the screen, the unused one of the picture task too
        assertTrue(Players.allReleased());
    }
}

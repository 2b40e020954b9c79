/*
 * Drives the comment screen of a reviewed piece of work, reached from the homework list. On that
 * screen the comment tab shows the teacher's text, date and audio note or picture, and the work
 * tab shows the praise count, work type, replay and a panel that opens the recorder. Each screen
 * is built the way the app reaches it: from the Intent that a list row starts, followed by a wait
 * until its workDetails is set. The helpers open and shown are public so that other tests can
 * reuse them. Every test starts from Seed.fresh and Players.accept in standInUp.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.ShadowSdkSandboxActivityAuthority;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivity;
import com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class RecordWorkDetailsCommentActivityTest {

    @Before
    public void standInUp() {
        Seed.fresh();
        Players.accept();
    }

    /** Taps the row of the work and opens the comment screen it starts, loaded. */
    public static RecordWorkDetailsCommentActivity open(HomeworkListActivity list, String workId) {
        RecordWorkDetailsCommentActivity screen = Robolectric.buildActivity(
                RecordWorkDetailsCommentActivity.class, HomeworkListActivityTest.openRow(list, workId)).setup().get();
        // The details arrive after setup, so the screen is returned only once workDetails is
        // non-null and callers can read views filled from it.
        Waits.until(() -> screen.workDetails != null);
        return screen;
    }

    /** What the content area shows now. */
    public static View shown(android.app.Activity group, int container) {
        // Takes the current tab's view as the container's first child; if the container has no
        // child, this gives null, and if it is not a ViewGroup, the cast throws.
        return ((ViewGroup) group.findViewById(container)).getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void commentTabShowsTheReviewAndWorkTabTheWork() {
        HomeworkListActivity list = HomeworkListActivityTest.openList("liming", "pass1234");
        RecordWorkDetailsCommentActivity commented = open(list, "7");
        View comment = shown(commented, R.id.content_container);
        assertEquals("A lively story, well told. Listen to my note about the ending.", text(comment, R.id.comment_text));
        // The pattern takes two digits, a slash, one or two digits, then hh:mm and the label, so
        // for example "05/3 14:07 teacher's comment" matches.
        assertTrue(text(comment, R.id.teacher_comment_date).matches("\\d\\d/\\d\\d? \\d\\d:\\d\\d teacher's comment"));
        comment.findViewById(R.id.teacher_comment_audio_img).performClick();
        Waits.until(() -> Players.of("http://file.service.example/files/9.aac?memberId=101").isPlaying());

        // Switching tabs replaces the container's child, so the work view is fetched again after
        // the click instead of reusing the comment view.
        commented.findViewById(R.id.work_tab).performClick();
        View work = shown(commented, R.id.content_container);
        assertEquals("Praise(2)", text(work, R.id.praise_text));
        assertEquals("Voice", text(work, R.id.record_work_type_text));
        work.findViewById(R.id.record_work_replay_button).performClick();
        Waits.until(() -> Players.of("http://file.service.example/files/8.aac?memberId=101").isPlaying());
        work.findViewById(R.id.submit_panel).performClick();
        // The panel only starts an Intent, and no recorder is built, so only the target class name
        // is compared.
        assertEquals(DoRecordWorkActivity.class.getName(), shadowOf(commented).getNextStartedActivity().getComponent().getClassName());

        // Work 8 is a second reviewed work whose review carries a picture, and whose work tab
        // holds a demonstration player.
        RecordWorkDetailsCommentActivity modified = open(list, "8");
        View review = shown(modified, R.id.content_container);
        assertEquals("Nice singing. Look at the marked line and try it once more.", text(review, R.id.comment_text));
        Waits.until(() -> Players.showsThePicture(review.findViewById(R.id.teacher_comment_image)));
        modified.findViewById(R.id.work_tab).performClick();
        // The tab's label is read after the click, from the tab view itself rather than from the
        // content container.
        assertEquals("My recording", ((TextView) modified.findViewById(R.id.work_tab)).getText().toString());
        View account = shown(modified, R.id.content_container);
        account.findViewById(R.id.demonstration_audio_progressBar_1).performClick();
        Waits.until(() -> Players.of("http://file.service.example/files/11.aac?memberId=101").isPlaying());
    }
}

/*
 * Opens each kind of work-details screen from the homework list and checks what it shows and what
 * its buttons start. The helper open clicks a row through HomeworkListActivityTest.openRow,
 * asserts that the Intent targets the expected screen class, builds that activity from it and
 * waits out pending requests, so every test sees a loaded screen. Which screen a row leads to
 * follows the work: a new task, one done on paper, one submitted, or one past its deadline. Audio
 * is checked through the background drawable of its ring, video through the Intent to
 * VideoViewActivity with its url extra, and redo through the Intent to the recorder.
 */
package com.solberix.parenttoolsandroidmobile.activity.details;

import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.openList;
import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.openRow;
import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.DoVideoWorkActivity;
import com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivity;
import com.solberix.parenttoolsandroidmobile.activity.VideoViewActivity;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordWorkDetailsTest {

    /**
     * Rebuilt before every test by openTheHomeworkList, so each test starts on a freshly seeded
     * list opened with the same sign-in.
     */
    private HomeworkListActivity list;

    @Before
    public void openTheHomeworkList() {
        Seed.fresh();
        Players.accept();
        list = openList("liming", "pass1234");
    }

    /** Clicks the work's row and opens the screen it starts, with the details loaded. */
    private <T extends Activity> T open(String workId, Class<T> screen) {
        Intent next = openRow(list, workId);
        // Fails early if the row leads to another screen, before the wrong activity is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // The assertions read views filled from the details request, so pending requests are
        // waited out before the screen is handed back.
        waitForRequests();
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(View view) {
        // Returns the resource id that the view's background was created from, which tells the
        // play icon from the pause icon.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void waitForImage(Activity screen, int id) {
        ImageView image = screen.findViewById(id);
        // Only a decoded bitmap 8 pixels wide ends the wait, so a drawable of another kind or
        // width keeps it going.
        Waits.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 8); // stubs/media/picture.png
    }

    /** Clicks the ring: it plays (pause icon), and a second click pauses it (play icon). */
    private static void playAndPause(View ring) {
        ring.performClick();
        // Playback starts after a delay, so the pause icon is waited for; pausing takes effect at
        // once, so the play icon is asserted straight away.
        Waits.until(() -> icon(ring) == R.drawable.circle_record_pause);
        ring.performClick();
        assertEquals(R.drawable.circle_record_play, icon(ring));
    }

    @Test
    public void aNewHomeworkShowsItsTextDateStatusAndPicture() {
        RecordWorkDetailsNeedDoWorkActivity screen = open("1", RecordWorkDetailsNeedDoWorkActivity.class);
        assertEquals("Read the poem aloud", text(screen, R.id.details_task_content));
        // The expected date comes from the same BaseActivity.formatDate call on the model's
        // taskCompleteDate, turning yyyy-MM-dd HH:mm:ss into dd/M HH:mm, so the check follows the
        // data rather than a fixed string.
        assertEquals(BaseActivity.formatDate(screen.workDetailsModel.taskCompleteDate, "yyyy-MM-dd HH:mm:ss", "dd/M HH:mm"),
                text(screen, R.id.details_publish_date));
        // Before the deadline the status reads details_submit_status, the overdue panel stays gone
        // and submit is enabled; aPastDeadlineClosesTheWork checks the opposite.
        assertEquals(screen.getString(R.string.details_submit_status), text(screen, R.id.details_finish_status));
        assertEquals(View.GONE, screen.findViewById(R.id.details_has_overdue_panel).getVisibility());
        assertTrue(screen.findViewById(R.id.details_submit_bt).isEnabled());
        waitForImage(screen, R.id.details_media_img);
    }

    @Test
    public void eachAttachmentShowsAsItsMediaType() {
        RecordWorkDetailsNeedDoWorkActivity audio = open("3", RecordWorkDetailsNeedDoWorkActivity.class);
        // Work 3 carries audio, which the ring plays and pauses in place.
        playAndPause(audio.findViewById(R.id.details_audio_progress_ring_view));

        RecordWorkDetailsNeedDoWorkActivity video = open("2", RecordWorkDetailsNeedDoWorkActivity.class);
        // Work 2 carries video, which is not played in place: the panel starts VideoViewActivity
        // with the file's address in the url extra.
        video.findViewById(R.id.details_audio_action_panel).performClick();
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://file.service.example/files/3.mp4?memberId=101", player.getStringExtra("url"));

        // Work 4 is done on paper, so its row opens RecordWorkDetailsNoSubmitActivity, which shows
        // only text and a picture.
        RecordWorkDetailsNoSubmitActivity offline = open("4", RecordWorkDetailsNoSubmitActivity.class);
        assertEquals("Workbook pages 12 and 13, on paper", text(offline, R.id.details_content));
        waitForImage(offline, R.id.details_media_img);
    }

    @Test
    public void aPastDeadlineClosesTheWork() {
        // Work 10 is unsubmitted and past its deadline: the overdue panel shows, the status reads
        // details_modify_status and submit is disabled.
        RecordWorkDetailsNeedDoWorkActivity todo = open("10", RecordWorkDetailsNeedDoWorkActivity.class);
        assertEquals(View.VISIBLE, todo.findViewById(R.id.details_has_overdue_panel).getVisibility());
        assertEquals(todo.getString(R.string.details_modify_status), text(todo, R.id.details_finish_status));
        assertFalse(todo.findViewById(R.id.details_submit_bt).isEnabled());

        // Work 11 was submitted and is past its deadline: the bottom text reads td_notrelease and
        // the redo button top_submit is gone.
        RecordWorkDetailsHasSubmitActivity done = open("11", RecordWorkDetailsHasSubmitActivity.class);
        assertEquals(done.getString(R.string.td_notrelease), text(done, R.id.text_bottom));
        assertEquals(View.GONE, done.findViewById(R.id.top_submit).getVisibility());
    }

    @Test
    public void submittedWorkPlaysBothRecordingsAndOpensTheRecorderToRedo() {
        RecordWorkDetailsHasSubmitActivity screen = open("5", RecordWorkDetailsHasSubmitActivity.class);
        // On this screen text_date holds the task's text, not a date.
        assertEquals("Recite the multiplication table", text(screen, R.id.text_date));
        assertEquals(screen.getString(R.string.td_state_unfinished), text(screen, R.id.text_bottom));
        playAndPause(screen.findViewById(R.id.audio_play_button)); // the task's audio
        playAndPause(screen.findViewById(R.id.audio_download_progress)); // the work's audio

        // Redo passes the whole WorkDetailsResultModel as the serializable MODEL extra, and only
        // its workId is compared.
        screen.findViewById(R.id.top_submit).performClick();
        Intent redo = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoRecordWorkActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals("5", ((WorkDetailsResultModel) redo.getSerializableExtra("MODEL")).workId);
    }

    @Test
    public void aSubmittedVideoWorkPlaysAndRedoesAsVideo() {
        RecordWorkDetailsHasSubmitActivity screen = open("6", RecordWorkDetailsHasSubmitActivity.class);
        // For a video work the work's ring starts VideoViewActivity instead of playing, and redo
        // opens DoVideoWorkActivity rather than DoRecordWorkActivity.
        assertEquals(screen.getString(R.string.td_mywork_video), text(screen, R.id.work_type_mode));
        screen.findViewById(R.id.audio_download_progress).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://file.service.example/files/6.mp4?memberId=101", player.getStringExtra("url"));
        screen.findViewById(R.id.top_submit).performClick();
        assertEquals(DoVideoWorkActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anImageTaskWhoseDetailsComeWithoutTheImageStillShowsItsText() {
        // The three screens are opened only to have live instances; the loaded model of work 1 is
        // then fed into each of them.
        RecordWorkDetailsNeedDoWorkActivity todo = open("1", RecordWorkDetailsNeedDoWorkActivity.class);
        RecordWorkDetailsHasSubmitActivity submitted = open("6", RecordWorkDetailsHasSubmitActivity.class);
        RecordWorkDetailsNoSubmitActivity offline = open("4", RecordWorkDetailsNoSubmitActivity.class);
        WorkDetailsResultModel noImage = todo.workDetailsModel; // the rows say "image"; the picture is gone since
        // The attachment list is emptied, not set to null, so each screen must cope with an image
        // task that has no entries.
        noImage.taskAttachs = new ArrayList<>();
        // onTaskResult is called directly with the model first and two nulls, the same model
        // object going to all three screens.
        todo.onTaskResult(new Object[]{noImage, null, null});
        submitted.onTaskResult(new Object[]{noImage, null, null});
        offline.onTaskResult(new Object[]{noImage, null, null});
        assertEquals("Read the poem aloud", text(todo, R.id.details_task_content));
        assertEquals("Read the poem aloud", text(submitted, R.id.text_date));
        assertEquals("Read the poem aloud", text(offline, R.id.details_content));
    }
}

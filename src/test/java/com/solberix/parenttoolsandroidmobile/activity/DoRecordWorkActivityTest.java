/*
 * Covers doing a homework by audio: from the homework list to the details screen, into the
 * recorder, through recording and submission, and back to the reloaded list. openDetails, start
 * and submitted are also used by DoVideoWorkActivityTest for the video path. Another test feeds
 * upload answers straight into onTaskResult of both recorders and checks that neither prepares the
 * next request. A third test checks the recorder's sampling rate and its release when the screen
 * is torn down mid-take.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.openList;
import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.openRow;
import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.waitForRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.Players;
import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.Waits;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNeedDoWorkActivity;
import com.solberix.parenttoolsandroidmobile.base.BaseActivity;
import com.solberix.parenttoolsandroidmobile.model.UploadFilesResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkDetailsResultModel;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoRecordWorkActivityTest {

    @Before
    public void phoneWithStorageAndStandIn() {
        Seed.fresh();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Players.accept();
    }

    /** Opens the work's row and waits for its details. */
    static RecordWorkDetailsNeedDoWorkActivity openDetails(HomeworkListActivity list, String workId) {
        RecordWorkDetailsNeedDoWorkActivity details = Robolectric.buildActivity(
                RecordWorkDetailsNeedDoWorkActivity.class, openRow(list, workId)).setup().get();
        // The details load runs off the main thread, so the screen is returned only after
        // waitForRequests has let it answer.
        waitForRequests();
        return details;
    }

    /** Presses the start button of the details screen and opens the screen it starts. */
    static <T extends BaseActivity> T start(RecordWorkDetailsNeedDoWorkActivity details, Class<T> screen) {
        details.findViewById(R.id.details_submit_bt).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The same button starts a different recorder depending on the work. Asserting the class
        // first gives a clear failure instead of building the wrong screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** After OK: the recorder and the details screen close and the list reloads; the row's work as the list has it. */
    static WorkListResultModel submitted(BaseActivity recorder, BaseActivity details, HomeworkListActivity list,
            String workId) {
        // The recorder finishing is the sign that the upload chain ended. The toast and the
        // details screen's finishing come from the same answer.
        Waits.until(recorder::isFinishing);
        assertEquals("Your homework is submitted.", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // "close", then "refrush"
        // The reload is a new server request, so it is awaited before the adapter is read.
        waitForRequests();
        // Searches the reloaded adapter by workId. A work that dropped out of the list fails the
        // test instead of giving null.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            WorkListResultModel work = (WorkListResultModel) list.adapter.getItem(i);
            if (work.workId.equals(workId)) {
                return work;
            }
        }
        throw new AssertionError("work " + workId + " is no longer listed");
    }

    /** The recorders' intent for work 3, as its details screen hands it on. */
    private static Intent work3() {
        Intent intent = new Intent();
        WorkDetailsResultModel work = new WorkDetailsResultModel();
        work.workId = "3";
        work.taskId = "3";
        // Only workId and taskId are set, which is enough for either recorder to be built straight
        // from this intent without the details screen.
        intent.putExtra("MODEL", work);
        return intent;
    }

    private static int icon(View view) {
        // Gives the drawable resource the background was created from, which is how the ring's
        // play and pause states are told apart here.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Record (the test writes the take as the microphone would), stop: the take plays; pause it. */
    private static void recordTake(DoRecordWorkActivity screen, String take) throws IOException {
        screen.findViewById(R.id.record_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.record_stop_button).getVisibility());
        // recordFile is written between start and stop, so stop finds a non-empty take to play and
        // later upload.
        Files.write(screen.recordFile.toPath(), take.getBytes(StandardCharsets.UTF_8));
        screen.findViewById(R.id.record_stop_button).performClick();
        View ring = screen.findViewById(R.id.roundProgressBar);
        // After stop the take starts playing on its own, which the pause icon shows. Tapping the
        // type layout pauses it and turns the icon back to play.
        Waits.until(() -> icon(ring) == R.drawable.circle_record_pause);
        screen.findViewById(R.id.record_work_type_layout).performClick();
        assertEquals(R.drawable.circle_record_play, icon(ring));
    }

    @Test
    public void recordAgainAndSubmitAnAudioWork() throws IOException {
        HomeworkListActivity list = openList("liming", "pass1234");
        RecordWorkDetailsNeedDoWorkActivity details = openDetails(list, "3");
        DoRecordWorkActivity screen = start(details, DoRecordWorkActivity.class);
        recordTake(screen, "first take");
        screen.findViewById(R.id.submit_panel).performClick(); // record again
        recordTake(screen, "second take");
        screen.titleBar.getRightBtn().performClick(); // OK

        WorkListResultModel work = submitted(screen, details, list, "3");
        // The reloaded list reports workState 1 and media type 0 for this work. The video test
        // expects 2 for its work.
        assertEquals("1", work.workState);
        assertEquals("0", work.workAttachMediaType);
    }

    @Test
    public void aFailedValidationStopsTheUploadChain() {
        Intent intent = work3();
        DoRecordWorkActivity audio = Robolectric.buildActivity(DoRecordWorkActivity.class, intent).setup().get();
        DoVideoWorkActivity video = Robolectric.buildActivity(DoVideoWorkActivity.class, intent).setup().get();
        // Two answers, and both must stop the chain: validation false, and validation true with
        // fileId "0".
        for (boolean validation : new boolean[]{false, true}) {
            UploadFilesResultModel file = new UploadFilesResultModel();
            file.validation = validation;
            file.fileId = validation ? "0" : "1000"; // validated, but stored as no file
            List<UploadFilesResultModel> answer = new ArrayList<>(List.of(file));
            // The result array has the uploaded-file list at index 0 and null at index 1. Both
            // recorders get the same list.
            audio.onTaskResult(new Object[]{answer, null});
            video.onTaskResult(new Object[]{answer, null});
            // TASKKEY would be in params once the next request was prepared. Its absence after
            // each answer shows that each recorder stopped there.
            assertNull(audio.params.get("TASKKEY")); // no createAttachment is sent
            assertNull(video.params.get("TASKKEY"));
        }
    }

    @Test
    public void aTakeIsRecordedAt22050HzAndLeavingMidTakeFreesTheMicrophone() {
        // Built from work 3's intent alone, with no login and no server calls, because only the
        // recorder's own state is checked.
        ActivityController<DoRecordWorkActivity> screen = Robolectric.buildActivity(DoRecordWorkActivity.class, work3()).setup();
        screen.get().findViewById(R.id.record_button).performClick();
        ShadowMediaRecorder microphone = shadowOf(screen.get().recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, microphone.getState());
        assertEquals(22050, microphone.getAudioSamplingRate());
        // Pausing, stopping and destroying during a take must leave the recorder released, not
        // still recording.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, microphone.getState());
    }
}

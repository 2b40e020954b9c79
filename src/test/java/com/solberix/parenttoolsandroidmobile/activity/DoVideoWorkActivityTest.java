/*
 * Runs the video path of a homework from end to end: the list, the details of work 2, the video
 * recorder, a preview in VideoViewActivity, and submission. It reuses the helpers of
 * DoRecordWorkActivityTest. The test writes the recorded file itself and then checks that the
 * reloaded list reports the work as done with media type 2.
 */
package com.solberix.parenttoolsandroidmobile.activity;

import static com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivityTest.openDetails;
import static com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivityTest.start;
import static com.solberix.parenttoolsandroidmobile.activity.DoRecordWorkActivityTest.submitted;
import static com.solberix.parenttoolsandroidmobile.activity.HomeworkListActivityTest.openList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.solberix.parenttoolsandroidmobile.R;
import com.solberix.parenttoolsandroidmobile.Seed;
import com.solberix.parenttoolsandroidmobile.activity.details.RecordWorkDetailsNeedDoWorkActivity;
import com.solberix.parenttoolsandroidmobile.model.WorkListResultModel;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoVideoWorkActivityTest {

    @Before
    public void phoneWithStorageAndStandIn() {
        Seed.fresh();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void filmPreviewAndSubmitAVideoWork() throws IOException {
        HomeworkListActivity list = openList("liming", "pass1234");
        RecordWorkDetailsNeedDoWorkActivity details = openDetails(list, "2");
        DoVideoWorkActivity screen = start(details, DoVideoWorkActivity.class);
        screen.onWindowFocusChanged(true); // the camera starts recording
        // The visible timer confirms that recording began once the window had focus.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.timer_layout).getVisibility());
        // Written before stop, so the file that the preview and the upload read is not empty.
        Files.write(screen.videoFile.toPath(), new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p'}); // as the camera would

        screen.findViewById(R.id.video_work_play).performClick(); // stop
        // After stop the idle layout is back, and the record button now opens a preview instead of
        // recording.
        assertEquals(View.VISIBLE, screen.idleLayout.getVisibility());
        screen.findViewById(R.id.video_record_button).performClick(); // preview
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), preview.getComponent().getClassName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, preview).setup().get();
        // The player gets the recorded file's absolute path, so the preview shows the same file
        // that OK uploads.
        assertEquals(screen.videoFile.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());

        screen.titleBar.getRightBtn().performClick(); // OK
        WorkListResultModel work = submitted(screen, details, list, "2");
        assertEquals("1", work.workState);
        // Media type 2 here, against 0 in the audio test, is how the list tells the two submitted
        // works apart.
        assertEquals("2", work.workAttachMediaType);
    }
}

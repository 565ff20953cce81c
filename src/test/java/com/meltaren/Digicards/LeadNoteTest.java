/*
 * Robolectric tests for a lead's text notes, reminders and voice notes, reached from the ShareCard
 * lead list through LeadTest's helpers. card() signs in a user, seeds one lead dated TODAY and
 * waits for its row. open() taps an icon on that row and starts the screen from the intent the tap
 * produced. Reminder tests fill in the date and time pickers; fire() then checks the scheduled
 * alarm, delivers its saved intent to the receiver by hand and returns the notification it posts.
 * The voice test records with the shadow recorder, advances the main looper to stand for elapsed
 * time, and plays the stored path through ShadowMediaPlayer.
 */
package com.meltaren.Digicards;

import static com.meltaren.Digicards.LeadTest.TODAY;
import static com.meltaren.Digicards.LeadTest.clickRow;
import static com.meltaren.Digicards.LeadTest.confirm;
import static com.meltaren.Digicards.LeadTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.meltaren.Digicards.Activity.Activity.AddNote;
import com.meltaren.Digicards.Activity.Activity.AudioNote;
import com.meltaren.Digicards.Activity.Activity.KeepNote;
import com.meltaren.Digicards.Activity.Activity.Notification;
import com.meltaren.Digicards.Activity.Activity.ShareCard;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import net.dankito.richtexteditor.android.RichTextEditor;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import stubserver.Store;

/** A lead's notes, reminders and voice notes. */
@Config(qualifiers = "h1600dp")
public class LeadNoteTest extends AppTest {
    /**
     * Set by card(), so each test calls card() before reading anna or lead.
     */
    private Map<String, String> anna;
    private Map<String, String> lead;

    /** The signed-in user's lead list with one lead. */
    private ShareCard card() {
        anna = LeadTest.user();
        lead = LeadTest.lead(anna.get("id"), "", "Ravi Kumar", "ravi@example.com", "0", TODAY);
        ShareCard card = start(ShareCard.class);
        LeadTest.loaded(card, 1);
        return card;
    }

    /** The screen that the icon of the lead's row opens. */
    private static <T extends android.app.Activity> T open(ShareCard card, Class<T> type, int icon) {
        // Waits for the single row, taps the icon, then replays the intent started for that screen
        // type.
        clickRow(LeadTest.leads(card, 1), 0, icon);
        return start(type, LeadTest.started(card, type));
    }

    private static RecyclerView rows(android.app.Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        // Counts attached child views, so it waits until the rows are laid out; with a count of 0
        // it waits for an empty list.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    /** Picks the date and time of the reminder and sets it; returns the time picked. */
    private static long setReminder(Notification screen) {
        // Tomorrow at 9:30 with seconds and milliseconds zeroed, since the pickers set only date,
        // hour and minute; this lets the alarm's trigger time equal the returned value exactly.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        click(screen, R.id.date);
        ((DatePickerDialog) waitForDialog()).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        confirm();
        click(screen, R.id.time);
        ((TimePickerDialog) waitForDialog()).updateTime(9, 30);
        confirm();
        click(screen, R.id.set_reminder);
        return at.getTimeInMillis();
    }

    /** Checks the alarm set for the time, fires it and returns the notification it posts. */
    private static android.app.Notification fire(long when) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(when, alarm.getTriggerAtMs());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications makes the count of 1 below prove that this alarm posted
        // one.
        manager.cancelAll();
        // As the system does at that time: the receiver the manifest names gets the saved intent.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        try {
            // Throws if the manifest declares no such receiver, which fails the test through the
            // catch.
            app.getPackageManager().getReceiverInfo(fired.getComponent(), 0);
            ((BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getDeclaredConstructor()
                    .newInstance()).onReceive(app, fired);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        android.app.Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The notification must go to the "reminder" channel, and that channel must exist.
        assertEquals("reminder", posted.getChannelId());
        assertTrue(manager.getNotificationChannel("reminder") != null);
        return posted;
    }

    @Test
    public void richTextNoteIsAddedToTheLeadAndListedEmptyTextRefused() {
        KeepNote notes = open(card(), KeepNote.class, R.id.keepnote);
        click(notes, R.id.addnote);
        AddNote add = start(AddNote.class, LeadTest.started(notes, AddNote.class));
        // An empty note is refused with a toast.
        click(add, R.id.addNote);
        assertTrue(ShadowToast.showedToast("Please Enter Message"));

        ((android.widget.EditText) add.findViewById(R.id.title_name)).setText("Follow up");
        ((RichTextEditor) add.findViewById(R.id.note_txt)).setHtml("<b>Call</b> on Monday");
        click(add, R.id.addNote);
        // After saving, the screen returns to KeepNote; the intent is replayed below to list the
        // note.
        Intent back = LeadTest.started(add, KeepNote.class);
        Map<String, String> note = Store.first("notes", "lead_id", lead.get("id"));
        assertEquals("<b>Call</b> on Monday", note.get("note"));
        assertEquals(anna.get("id"), note.get("user_id"));

        RecyclerView list = rows(start(KeepNote.class, back), R.id.leadnote, 1);
        assertEquals("Follow up", text(list.getChildAt(0), R.id.notetitle));
    }

    @Test
    public void remindersFromANoteAndFromALeadPostTheirTitleAndText() {
        ShareCard card = card();
        // The note is seeded directly so that KeepNote lists it for the reminder.
        Store.insert("notes", "lead_id", lead.get("id"), "inquiry_id", "", "user_id", anna.get("id"), "emp_id", "",
                "note_title", "Follow up", "note", "<b>Call</b> on Monday", "added_date", TODAY);
        KeepNote notes = start(KeepNote.class, new Intent().putExtra("lead_id", lead.get("id")).putExtra("direct_lead_id", ""));
        clickRow(rows(notes, R.id.leadnote, 1), 0, R.id.notification);
        Notification fromNote = start(Notification.class, LeadTest.started(notes, Notification.class));
        long when = setReminder(fromNote);
        assertTrue(ShadowToast.showedToast("Reminder Set"));
        android.app.Notification posted = fire(when);
        assertEquals("Follow up", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The notification text is the note with its HTML removed: "<b>Call</b> on Monday" becomes
        // "Call on Monday".
        assertEquals("Call on Monday", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

        Notification fromLead = open(card, Notification.class, R.id.notification);
        click(fromLead, R.id.set_reminder);
        // The lead's reminder checks the title first, then the date and time.
        assertTrue(ShadowToast.showedToast("Please Enter Title"));
        ((android.widget.EditText) fromLead.findViewById(R.id.title)).setText("Visit Ravi");
        ((android.widget.EditText) fromLead.findViewById(R.id.desc)).setText("Bring the brochure");
        click(fromLead, R.id.set_reminder);
        assertTrue(ShadowToast.showedToast("Please Select Date and Time"));
        posted = fire(setReminder(fromLead));
        assertEquals("Visit Ravi", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Bring the brochure", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());
    }

    @Test
    public void voiceNoteIsRecordedListedAndPlayed() {
        // Needed for the row's voice icon to be shown.
        prefs().edit().putString("emp_audio_flag", "1").commit();
        AudioNote audio = open(card(), AudioNote.class, R.id.voice);
        // Opening the screen stores the lead's id in preferences, and AudioNote reads its
        // recordings by that id.
        assertEquals(lead.get("id"), prefs().getString("lead_id", null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(audio, R.id.record);
        assertEquals("Recording...", text(audio.getWindow().getDecorView(), R.id.record_state));
        // Five seconds of main looper time produce the length "0:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(audio, R.id.record);
        RecyclerView list = rows(audio, R.id.recordings, 1);
        assertEquals("Voice note 1", text(list.getChildAt(0), R.id.recording_name));
        assertEquals("0:05", text(list.getChildAt(0), R.id.recording_length));

        // The shadow recorder writes no audio: the stored path names a file that a device would
        // have filled. The shadow player stands in for playing it.
        File[] files = new File(audio.getFilesDir(), "VoiceNotes").listFiles();
        assertFalse(files != null && files.length > 0);
        // The path comes from the stored recording for this lead with an empty inquiry id.
        String path = new DB.RecordingDBHelper(audio).getRecordings(lead.get("id"), "").get(0).getFilePath();
        // Gives the shadow player a 5000 ms duration for that path so playback can run.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        clickRow(list, 0, R.id.play);
        assertEquals("Playing Voice note 1", text(audio.getWindow().getDecorView(), R.id.record_state));
        // Six seconds passes the 5-second end of playback, which clears the state text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("", text(audio.getWindow().getDecorView(), R.id.record_state));

        // Another lead's or an inquiry's voice notes are their own.
        prefs().edit().putString("lead_id", "").putString("inquiry_id", "7").commit();
        // With lead_id empty and inquiry_id 7, the screen lists no recordings.
        rows(start(AudioNote.class), R.id.recordings, 0);
    }
}

/*
 * Builds one Calendar from a date picker and a time picker, with seconds and milliseconds zeroed
 * so the reminder fires at the start of the chosen minute. Each picker writes only its own fields
 * of that Calendar and sets a flag. Set Reminder goes on only when the title is not blank and both
 * flags are set. setReminder then takes a new id from a counter in "myPref", puts it in a
 * broadcast with the title and text, and sets an exact wake-up alarm for the Calendar's time
 * before the screen closes.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.meltaren.Digicards.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Sets a reminder with the given title and text. The extras "title" and "desc" (a note's HTML, or
 * "" from a lead row) fill the form; the user picks a date and a time, and the reminder is
 * scheduled with AlarmManager for ReminderReceiver, which posts the notification then.
 */
public class Notification extends AppCompatActivity {

    EditText title, desc;
    TextView date, time;
    Button set_reminder;
    private Calendar myCalendar;
    /**
     * The Calendar starts at the current time, so only these flags tell whether the user actually
     * chose a date and a time.
     */
    private boolean datePicked, timePicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getSupportActionBar().setTitle("Reminder");

        title = findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
        set_reminder = findViewById(R.id.set_reminder);
        myCalendar = Calendar.getInstance();
        // Without this, the seconds of the moment the screen opened would be added to the alarm
        // time.
        myCalendar.set(Calendar.SECOND, 0);
        myCalendar.set(Calendar.MILLISECOND, 0);

        String titleText = getIntent().getStringExtra("title");
        String descText = getIntent().getStringExtra("desc");
        // Missing extras become empty fields instead of failing.
        title.setText(titleText == null ? "" : titleText);
        // A note's text is HTML; the reminder shows it as plain text.
        desc.setText(descText == null ? "" : HtmlCompat.fromHtml(descText, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the Calendar's current date: today, or the date picked
                // before.
                new DatePickerDialog(Notification.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only year, month and day change, so a time picked earlier is kept.
                        // monthOfYear is zero-based, like Calendar.MONTH.
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        datePicked = true;
                        date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true gives a 24-hour picker, which matches the "HH:mm" label.
                new TimePickerDialog(Notification.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Only hour and minute change, so a date picked earlier is kept.
                        myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        myCalendar.set(Calendar.MINUTE, minute);
                        timePicked = true;
                        time.setText(new SimpleDateFormat("HH:mm", Locale.US).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });

        set_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A title made only of spaces counts as empty. The title is still passed on
                // untrimmed.
                if (title.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Title", Toast.LENGTH_SHORT).show();
                } else if (!datePicked || !timePicked) {
                    Toast.makeText(getApplicationContext(), "Please Select Date and Time", Toast.LENGTH_SHORT).show();
                } else {
                    // getTimeInMillis converts the local date and time the user picked into epoch
                    // milliseconds, which is what the wall-clock alarm expects.
                    setReminder(title.getText().toString(), desc.getText().toString(), myCalendar.getTimeInMillis());
                    Toast.makeText(getApplicationContext(), "Reminder Set", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Each reminder gets its own id (a count kept in "myPref"), so a new one does not replace one
     * set before.
     */
    private void setReminder(String title, String text, long when) {
        SharedPreferences sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // Example: a stored count of 4 gives id 5, which is saved before scheduling, so the next
        // reminder gets 6. The first reminder ever gets 1.
        int id = sharedPreferences.getInt("reminder_id", 0) + 1;
        sharedPreferences.edit().putInt("reminder_id", id).apply();
        Intent intent = new Intent(getApplicationContext(), ReminderReceiver.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("desc", text);
        // Android 12 requires a PendingIntent to state its mutability, and FLAG_IMMUTABLE exists
        // only from API 23, so the flag is added only on those versions.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // The id is also the request code, which keeps each PendingIntent distinct. With a
        // repeated code the intents would match, because extras do not count, and
        // FLAG_UPDATE_CURRENT would overwrite the earlier reminder.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, intent, flags);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads when as wall-clock time and wakes the device, so the broadcast is
        // delivered even while the screen is off.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, pendingIntent);
    }
}

/*
 * A single button toggles between starting and stopping a recording, and a non-null mediaRecorder
 * is the flag that a recording is running. If the microphone permission is missing, it is asked
 * for first, and the recording starts from the permission callback once it is granted. Stopping
 * stores a row through RecordingDBHelper and calls showRecordings, which reloads the list for the
 * current lead_id and inquiry_id and hands it to a fresh RecordingAdapter. Play buttons in the
 * list drive one shared mediaPlayer, which is released before each new playback, before recording,
 * on completion and in onStop.
 */
package com.meltaren.Digicards.Activity.Activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltaren.Digicards.Activity.model.RecordingItem;
import com.meltaren.Digicards.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import DB.RecordingDBHelper;

/**
 * Records, lists and plays voice notes of a lead or inquiry. The lead or inquiry is the one named
 * in "myPref" lead_id / inquiry_id (the other one is ""). Each recording is a file in the app's
 * files folder, listed from its row in saved_recording_table; its length is the time between
 * start and stop.
 */
public class AudioNote extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * value works as long as both sides use the same one.
     */
    private static final int RECORD_AUDIO_CODE = 1;

    String lead_id, inquiry_id;
    TextView record_state;
    Button record;
    RecyclerView recordings;
    RecordingDBHelper recordingDBHelper;
    ArrayList<RecordingItem> recordingItems;
    /**
     * Non-null only while a recording is running; the record button and onStop both test it to
     * choose between starting and stopping.
     */
    private MediaRecorder mediaRecorder;
    /**
     * At most one player exists at a time, because play and startRecording release the previous
     * one through stopPlaying before going on.
     */
    private MediaPlayer mediaPlayer;
    private File recordingFile;
    /**
     * Holds elapsedRealtime at the moment recording began; stopRecording subtracts it to get the
     * stored length in milliseconds, so changes to the wall clock do not affect it.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_note);
        getSupportActionBar().setTitle("Voice Notes");

        SharedPreferences sharedPreferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        lead_id = sharedPreferences.getString("lead_id", "");
        inquiry_id = sharedPreferences.getString("inquiry_id", "");
        recordingDBHelper = new RecordingDBHelper(getApplicationContext());

        record_state = findViewById(R.id.record_state);
        record = findViewById(R.id.record);
        recordings = findViewById(R.id.recordings);
        recordings.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded before any recording can start, so recordingItems is already set when
        // stopRecording reads its size.
        showRecordings();

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running recorder means this tap is a stop; otherwise the permission check
                // decides whether to ask first or start at once.
                if (mediaRecorder != null) {
                    stopRecording();
                } else if (ContextCompat.checkSelfPermission(AudioNote.this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(AudioNote.this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_CODE);
                } else {
                    startRecording();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RECORD_AUDIO_CODE) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before the first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                Toast.makeText(getApplicationContext(), "Permission needed to record", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startRecording() {
        // Playback is released first so that a recording never runs alongside a playing note.
        stopPlaying();
        File folder = new File(getFilesDir(), "VoiceNotes");
        folder.mkdirs();
        // The current millisecond time in the name keeps each new file apart from the earlier ones
        // in VoiceNotes.
        recordingFile = new File(folder, "voice_" + System.currentTimeMillis() + ".mp4");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordingFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // After a failed prepare or start the recorder is released and cleared, so the button
            // stays in its start state and the next tap tries again.
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(getApplicationContext(), "Recording failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Taken only after start succeeds, so a failed attempt never sets a start time.
        startTime = SystemClock.elapsedRealtime();
        record.setText("Stop");
        record_state.setText("Recording...");
    }

    /**
     * Keeps the recording in saved_recording_table. A stop right after start has no audio
     * (stop throws), and nothing is kept.
     */
    private void stopRecording() {
        // The length is measured before stop, so it covers the time from start to the tap that
        // stopped it; a start at 10,000 ms and a stop at 75,500 ms give 65,500 ms, which the list
        // shows as 1:05.
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
            // The file that holds no audio is removed, so no file is left behind without a row.
            recordingFile.delete();
        }
        // Release and clearing happen on both paths, so the button returns to its Record state
        // whether or not the audio was kept.
        mediaRecorder.release();
        mediaRecorder = null;
        record.setText("Record");
        if (recorded) {
            // The number is one past the rows now listed; three listed recordings make "Voice note
            // 4".
            String name = "Voice note " + (recordingItems.size() + 1);
            recordingDBHelper.addRecording(new RecordingItem(name, recordingFile.getAbsolutePath(), length,
                    System.currentTimeMillis(), lead_id, inquiry_id));
            record_state.setText("Recording Saved");
            // Reloading rebuilds the adapter from the database so that the new row appears.
            showRecordings();
        } else {
            record_state.setText("Recording failed");
        }
    }

    private void play(RecordingItem item) {
        stopPlaying();
        mediaPlayer = new MediaPlayer();
        try {
            // A path whose file cannot be read fails here or in prepare; the catch releases the
            // half-built player and reports the note's name.
            mediaPlayer.setDataSource(item.getFilePath());
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            stopPlaying();
            Toast.makeText(getApplicationContext(), "Could not play " + item.getName(), Toast.LENGTH_SHORT).show();
            return;
        }
        // When playback ends the player is released and the status text is cleared, so the next
        // play starts from a null player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
                record_state.setText("");
            }
        });
        mediaPlayer.start();
        record_state.setText("Playing " + item.getName());
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showRecordings() {
        recordingItems = recordingDBHelper.getRecordings(lead_id, inquiry_id);
        recordings.setAdapter(new RecordingAdapter());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen mid-recording stops and saves the recording just like a tap on Stop,
        // and any playback is released, so neither the microphone nor the audio keeps running.
        if (mediaRecorder != null) {
            stopRecording();
        }
        stopPlaying();
    }

    /**
     * One row per recording: name, length (m:ss), date, and a play button.
     */
    private class RecordingAdapter extends RecyclerView.Adapter<RecordingAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recordinglist, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each bind captures its own item for the play listener, so a tap plays the row it was
            // bound to.
            final RecordingItem item = recordingItems.get(position);
            long seconds = item.getLength() / 1000;
            holder.recording_name.setText(item.getName());
            // The length in whole seconds is split into minutes and zero-padded seconds: 125,000
            // ms gives 125 s and shows as "2:05".
            holder.recording_length.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            // The date is formatted in the device's default time zone.
            holder.recording_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(item.getTime())));
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read from the field on each call; showRecordings replaces the field together with
            // the adapter.
            return recordingItems.size();
        }

        /**
         * Looks up the row's views once, when the row is created, so binding only has to set their
         * content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView recording_name, recording_length, recording_date;
            ImageView play;

            MyViewHolder(View itemView) {
                super(itemView);
                recording_name = itemView.findViewById(R.id.recording_name);
                recording_length = itemView.findViewById(R.id.recording_length);
                recording_date = itemView.findViewById(R.id.recording_date);
                play = itemView.findViewById(R.id.play);
            }
        }
    }
}

/*
 * Records the user's own reading of one phrase. onCreate shows the phrase texts and asks for
 * microphone permission, onClick switches between starting a MediaRecorder and stopping it, and
 * onPause stops any recording still running. The recording flag and releasePlayer come from the
 * superclass, so playback and recording share state there. The output path is built from the audio
 * extra, so a new recording for a phrase replaces the previous file.
 */
package com.example.english;

import app.lesson.AudioBaseActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a phrase (extras korean, korean1, english) and records the user's voice into
 * <filesDir>/<audio>.mp3, the file that the player bar's Play button plays back.
 */
public class RecordActivity extends AudioBaseActivity implements View.OnClickListener {
    /**
     * Base name of the output file in getFilesDir().
     */
    public String audio;
    /**
     * Set only while a recording runs; stopRecording and a failed start both release it and set it
     * back to null.
     */
    public MediaRecorder recorder;
    public ImageView recordButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        Intent intent = getIntent();
        audio = intent.getStringExtra("audio");
        findAdContainer();
        setupToolbar("Ghi âm");
        ((TextView) findViewById(R.id.tv_korean)).setText(intent.getStringExtra("korean"));
        ((TextView) findViewById(R.id.tv_korean1)).setText(intent.getStringExtra("korean1"));
        ((TextView) findViewById(R.id.tv_english)).setText(intent.getStringExtra("english"));
        recordButton = findViewById(R.id.btn_record);
        recordButton.setOnClickListener(this);
        // Asking right away means the first tap usually finds the permission already settled.
        if (!hasRecordPermission()) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 200);
        }
    }

    public final boolean hasRecordPermission() {
        return checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is also what the dialog's "Try Again" asks with; Cancel there closes this screen.
        if (requestCode == 200 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // An empty result array, as when the request is interrupted, is treated like a denial.
            showPermissionDialog(true);
        }
    }

    /** The first tap starts recording, the next one stops it and keeps the file. */
    @Override
    public final void onClick(View v) {
        if (recording) {
            stopRecording();
            Toast.makeText(this, "Đã lưu bản ghi", Toast.LENGTH_SHORT).show();
        } else if (!hasRecordPermission()) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 200);
        } else {
            // Any running playback is released before the recorder starts.
            releasePlayer();
            recorder = new MediaRecorder();
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(getFilesDir().getPath() + "/" + audio + ".mp3");
                // MediaRecorder needs source, format, encoder and file set before prepare, and
                // start only after prepare; a wrong order throws.
                recorder.prepare();
                recorder.start();
                recording = true;
                recordButton.setImageResource(R.drawable.ic_action_stop);
            } catch (Exception e) {
                e.printStackTrace();
                recorder.release();
                recorder = null;
                Toast.makeText(this, "Không ghi âm được", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Callers check recording first, so recorder is non-null here. Release and the state reset run
     * even when stop fails, so the field, the flag and the icon always end idle.
     */
    public final void stopRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured; the file is then left as it is.
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        recording = false;
        recordButton.setImageResource(R.drawable.ic_action_record);
    }

    @Override
    public final void onPause() {
        // Stopping on pause keeps the microphone from staying open once the screen leaves, and it
        // finishes the file.
        if (recording) {
            stopRecording();
        }
        super.onPause();
    }
}

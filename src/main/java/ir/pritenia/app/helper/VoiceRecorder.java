/*
 * Records voice from the microphone into one file and plays it back, driving two buttons whose
 * tags hold the state. micButton's tag is "1" when idle and "0" while recording; speakerButton's
 * tag is "1" when play is shown and "0" while playing. initialize must run first, because every
 * other method reads the fields it sets. checkPermissionsAndRecord leads to toggleRecording, whose
 * stop branch builds and prepares a fresh MediaPlayer on the file. togglePlayback and stopPlayback
 * then act on that player, gated by playerPrepared.
 */
package ir.pritenia.app.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import ir.pritenia.app.R;
import ir.pritenia.app.callbacks.ResultCallback;
import ir.pritenia.app.dialogs.DialogErrorPermission;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    Button speakerButton;
    Button micButton;
    MediaRecorder recorder;
    MediaPlayer player;
    private String filePath;
    /**
     * True only after the current player's prepare() has returned or its onPrepared has fired. It
     * is cleared before the old player is released, and togglePlayback calls start() only while it
     * is true.
     */
    boolean playerPrepared;
    Context context;
    Activity activity;
    ResultCallback callback;

    /**
     * Starts recording when micButton's tag is "1", otherwise stops recording and reloads player
     * from filePath. speakerButton stays disabled while recording so playback can't run against a
     * half-written file.
     */
    public void toggleRecording() {
        speakerButton.setEnabled(false);
        // Both buttons must already carry a tag of "1" or "0"; a null tag makes toString() throw
        // here.
        if (micButton.getTag().toString().equals("1")) {
            // The mic button stays disabled for the first 500 ms of a take, so stop() can't be
            // reached on a nearly empty recording.
            micButton.setEnabled(false);
            micButton.setTag("0");
            micButton.setText(R.string.icon_stop);
            try {
                // The recorder passed to initialize is reused for the first take. The stop branch
                // sets it to null, so later takes get a new instance.
                if (recorder == null) {
                    recorder = new MediaRecorder();
                }
                // MediaRecorder needs this order: audio source, output format, encoder and its
                // settings, output file, then prepare() and start(). A call out of order throws
                // IllegalStateException, which is caught below.
                recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioEncodingBitRate(44100);
                recorder.setAudioSamplingRate(44100);
                recorder.setOutputFile(filePath);
                recorder.prepare();
                recorder.start();

                // re-enable the stop button after a short delay
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        micButton.setEnabled(true);
                    }
                }, 500);
            } catch (IllegalStateException ise) {
                // The tag is left at "0" and the text at stop, so the next tap takes the stop
                // branch, which releases the recorder and resets the buttons.
                micButton.setEnabled(true);
                Log.d("++++", "initRecording: ise " + ise.getMessage());
                Toast.makeText(context, "خطایی رخ داد.برای ادامه لطفا از صفحه خارج شوید و مجددا تلاش کنید", Toast.LENGTH_LONG).show();
                Crashlytics.log("DailyExc_initRec_illegal" + ise.getMessage());
            } catch (IOException ioe) {
                micButton.setEnabled(true);
                Log.d("++++", "initRecording: ioe " + ioe.getMessage());
                Toast.makeText(context, "خطایی رخ داد.برای ادامه لطفا از صفحه خارج شوید و مجددا تلاش کنید", Toast.LENGTH_LONG).show();
                Crashlytics.log("DailyExc_initRec_io" + ioe.getMessage());
            }
        } else {
            try {
                micButton.setEnabled(true);
                micButton.setTag("1");
                micButton.setText(R.string.icon_mic);

                // stop() throws when almost nothing was recorded. The exception is swallowed so
                // the buttons and player still reset, and the recorder is still released so the
                // next take gets a fresh one.
                try {
                    if (recorder != null) {
                        recorder.stop();
                        recorder.release();
                        recorder = null;
                    }
                } catch (Exception e) {
                    // stop failures are ignored
                    recorder.release();
                    recorder = null;
                }
                // Playback is re-enabled only here. If starting a recording failed, speakerButton
                // stays disabled until a stop runs.
                speakerButton.setEnabled(true);

                // Cleared before release, so a failure anywhere below leaves playback gated off.
                playerPrepared = false;
                // player must be non-null here, so initialize has to receive a MediaPlayer, not
                // null.
                player.release();

                player = new MediaPlayer();
                player.setDataSource(filePath);
                // prepare() is synchronous: the player is prepared once it returns. The listener
                // below is attached only afterwards, so it is not relied on for this call.
                player.prepare();
                playerPrepared = true;

                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer arg0) {
                        playerPrepared = true;
                    }
                });
                player.setVolume(1000, 1000);
            } catch (Exception e) {
                Log.d("++++", "initRecording: e " + e.getMessage());
                Toast.makeText(context, "خطایی رخ داد.برای ادامه لطفا از صفحه خارج شوید و مجددا تلاش کنید", Toast.LENGTH_LONG).show();
                Crashlytics.log("DailyExc_initRec_e" + e.getMessage());
            }
        }
    }

    /**
     * Stores the shared player, recorder, buttons and output path. The Toast context is taken from
     * mic.
     */
    public void initialize(Activity activity, MediaPlayer mediaPlayer, MediaRecorder mediaRecorder, Button speaker, Button mic, String fileSavePath, ResultCallback fragmentCallback) {
        player = mediaPlayer;
        speakerButton = speaker;
        micButton = mic;
        recorder = mediaRecorder;
        context = mic.getContext();
        this.activity = activity;
        filePath = fileSavePath;
        callback = fragmentCallback;
    }

    /**
     * Disables micButton first so the request can't be repeated while a dialog or permission
     * prompt is showing. Recording starts at once only when both permissions are already granted.
     */
    public void checkPermissionsAndRecord() {

        // On the dialog and permission-request paths the button is not re-enabled in this method;
        // only toggleRecording turns it back on.
        micButton.setEnabled(false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // If either stored flag is true, the code shows DialogErrorPermission instead of the
        // system prompt, the same as when Android says a rationale should be shown.
        boolean permissionAudioNeverAsk = preferences.getBoolean("PermissionAudioNeverAskClick", false);
        boolean permissionStorageNeverAsk = preferences.getBoolean("PermissionNeverAskClick", false);
        // Below API 23, permissions are granted at install time, so recording starts straight
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO) || permissionAudioNeverAsk || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissionStorageNeverAsk) {
                    DialogErrorPermission dialog = new DialogErrorPermission();
                    dialog.show(context, activity, callback);
                } else {
                    int REQUEST_CODE_PERMISSION = 112;
                    // Recording does not start here; the outcome goes to the activity's
                    // onRequestPermissionsResult with request code 112.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_PERMISSION);


                }
            } else {
                toggleRecording();
            }
        } else {
            toggleRecording();

        }
    }

    /**
     * Toggles play and pause using speakerButton's tag. It does nothing when no recording file
     * exists.
     */
    public void togglePlayback() {
        File file = new File(filePath);
        boolean exists = file.exists();
        // With no file yet, the tap does nothing and neither the tag nor the text changes.
        if (exists) {
            try {

                if (speakerButton.getTag().toString().equals("1")) {
                    speakerButton.setTag("0");
                    speakerButton.setText(R.string.icon_pause);

                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer arg0) {
                            playerPrepared = true;
                        }
                    });
                    // After the player completes, start() plays the file again from the beginning.
                    if (playerPrepared) {
                        player.start();
                    }
                } else {
                    speakerButton.setTag("1");
                    speakerButton.setText(R.string.icon_play);
                    player.pause();

                }
                // Completion puts the tag back to "1", so the next tap takes the start path
                // instead of pausing.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        speakerButton.setText(R.string.icon_play);
                        speakerButton.setTag("1");
                    }
                });


            } catch (Exception exception) {
                // Any exception resets the button to the play state and stops the player before
                // reporting the error.
                speakerButton.setTag("1");
                speakerButton.setText(R.string.icon_play);
                stopPlayback();

                Toast.makeText(context,
                        "خطایی رخ داد.برای ادامه لطفا از صفحه خارج شوید و مجددا تلاش کنید",
                        Toast.LENGTH_LONG).show();

                Crashlytics.log("DailyExc_speaker_click "
                        + exception.getMessage());

            }
        }
    }

    /**
     * Stops only a player that is playing. A null or idle player is left alone, and any exception
     * is only logged.
     */
    public void stopPlayback() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {

            Log.d("++++", "stop_mediaPlayer: ex " + e.getMessage());
            e.getMessage();

        }
    }
}

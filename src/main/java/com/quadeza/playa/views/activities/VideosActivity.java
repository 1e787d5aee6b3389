/*
 * Plays a list of video URLs one after another. onCreate makes this activity the VideoView's
 * completion listener and asks a new VideosPresenter for the URLs. When they arrive,
 * onVideosFetched resets the position and play starts the first clip, and each completion advances
 * the position and plays the next until the array runs out. The remaining methods answer the
 * presenter: they toggle the progress bar, show alerts or a network Snackbar, and on an
 * unauthorized session log out and return to AccountActivity.
 */
package com.quadeza.playa.views.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.VideosContract;
import com.quadeza.playa.presenters.VideosPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.LoginManager;

/**
 * Workout video screen: plays the URLs from VideosPresenter in order, one after the other.
 */
public class VideosActivity extends AppCompatActivity implements VideosContract.View, MediaPlayer.OnCompletionListener {

    private VideoView videoView;
    private ProgressBar progressBar;
    private String[] videoUrls;
    /**
     * Index into videoUrls of the clip to play. After the last clip, onCompletion moves it to
     * videoUrls.length, so play starts nothing more.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        videoView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.loading_progress);
        // Registered before the URLs are requested, so that finishing the first clip already
        // advances the sequence.
        videoView.setOnCompletionListener(this);
        new VideosPresenter(this).getVideoUrls();
    }

    @Override
    public void onVideosFetched(String[] videoUrls) {
        this.videoUrls = videoUrls;
        // Reset on every fetch, so a second delivery of URLs starts again from the first one.
        current = 0;
        play();
    }

    private void play() {
        // A null or empty array plays nothing. With 3 URLs, after the third finishes current is 3,
        // which is not less than 3, and playback stops.
        if (videoUrls != null && current < videoUrls.length) {
            videoView.setVideoPath(videoUrls[current]);
            videoView.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        current++;
        play();
    }

    @Override
    public void onUnAuthorizedAccess() {
        LoginManager.getInstance().logoutUser();
        startActivity(new Intent(this, AccountActivity.class));
        // finishAffinity also closes the activities beneath this one in the task, so Back cannot
        // return to screens of the ended session.
        finishAffinity();
    }

    @Override
    public boolean isActive() {
        // False once the activity is finishing or destroyed, so the presenter can tell when its
        // views are no longer usable.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {
        // TextUtils.isEmpty is true for both null and "", so neither opens a dialog.
        if (!TextUtils.isEmpty(message))
            AlertDialogManager.showAlertDialog(this, message);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (!TextUtils.isEmpty(message))
            AlertDialogManager.showAlertDialogWithTitleForFinish(this, message);
    }

    @Override
    public void showNetworkError() {
        Snackbar.make(findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT).show();
    }
}

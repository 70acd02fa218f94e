/*
 * Shows a full-screen contest result dialog that reads everything from the shared Game.data state.
 * onCreate inflates the layout and calls initViews, which binds the views and runs
 * refreshWinnings. That method chooses between the player's rank details and banner ads with a
 * pulsing watch-video prompt, fills the player progress, and restarts a countdown. When the
 * countdown ends, loadResults fetches the contest again and, if the dialog is still showing,
 * refreshes the views. The Context must be an AndroidLauncher, because show, onClick and
 * loadResults cast it to reach its window, platform and game.
 */
package best.cricket.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;
import best.cricket.game.common.Callback;
import best.cricket.game.core.Game;
import best.cricket.game.network.ApiClient;
import best.cricket.game.utils.AppUtils;
import best.cricket.game.utils.BannerAds;
import best.cricket.game.utils.ProgressView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class HourlyContestDialog extends Dialog implements View.OnClickListener{

    /**
     * Used for resources, Picasso, sounds and child dialogs, and cast to AndroidLauncher in
     * several places, so any other Context type throws ClassCastException.
     */
    private Context context;
    /**
     * Main-looper handler created in initViews. Network callbacks post through it so view work
     * runs on the UI thread, and it is also passed to BannerAds.
     */
    private Handler handler;
    private ImageView profileImage,guestImage, bannerImage, leaderBoardButton, reparticipateButton, aboutButton, previousResultButton, cancelButton;
    private TextView nameText, rankText, scoreText, totalWinningsText, playersText, prizeText, timerText,
            priceText, bannerTitleText, bannerBodyText, bannerButtonText;
    private RelativeLayout myDetailsLayout, buttonLayout,bannerLayout;
    private LinearLayout prizeLayout, priceLayout, watchVideoLayout;
    private ProgressView progressView;
    private AdView adView;
    /**
     * The current countdown. restartCountdown cancels it before replacing it, so an old timer does
     * not keep writing timerText.
     */
    private RemainingTimer bannerTimer;

    public HourlyContestDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hourly_details_new);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window stays non-focusable until show() has copied the launcher's system UI
        // visibility, and only then is the flag cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A dim amount of 1 fully darkens the activity behind the dialog, while the transparent
        // background leaves the layout to define the visible area.
        lp.dimAmount=1;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
    }

    private void initViews() {
        // The handler must exist before refreshWinnings runs, because the ads branch passes it to
        // BannerAds.
        handler = new Handler(Looper.getMainLooper());
        watchVideoLayout = (LinearLayout) findViewById(R.id.ll_watchVideo);
        aboutButton = (ImageView) findViewById(R.id.iv_about);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        previousResultButton = (ImageView) findViewById(R.id.iv_previousResult);
        progressView = (ProgressView) findViewById(R.id.pv_progress);
        totalWinningsText = (TextView) findViewById(R.id.tv_totalWinnings);
        playersText = (TextView) findViewById(R.id.tv_players);
        guestImage = (ImageView) findViewById(R.id.iv_guest);
        profileImage = (ImageView) findViewById(R.id.iv_profile);
        reparticipateButton = (ImageView) findViewById(R.id.iv_reparticipate);
        leaderBoardButton = (ImageView) findViewById(R.id.iv_leaderBoard);
        timerText = (TextView) findViewById(R.id.tv_timer);
        nameText = (TextView) findViewById(R.id.tv_name);
        scoreText = (TextView) findViewById(R.id.tv_score);
        prizeText = (TextView) findViewById(R.id.tv_prize);
        myDetailsLayout = (RelativeLayout) findViewById(R.id.rl_myDetails);
        buttonLayout = (RelativeLayout) findViewById(R.id.rl_btn);
        prizeLayout = (LinearLayout) findViewById(R.id.ll_prize);
        rankText = (TextView) findViewById(R.id.tvRank);
        adView = (AdView) findViewById(R.id.adView);
        bannerTitleText = (TextView) findViewById(R.id.tv_bannerTitle);
        bannerBodyText = (TextView) findViewById(R.id.tv_bannerText);
        bannerButtonText = (TextView) findViewById(R.id.tv_bannerButton);
        priceText = (TextView) findViewById(R.id.tv_price);
        bannerImage = (ImageView) findViewById(R.id.iv_bannerImage);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_bannerAds);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        // Runs after every view is found and before any listener is attached, and starts the first
        // countdown.
        refreshWinnings();
        aboutButton.setOnClickListener(this);
        myDetailsLayout.setOnClickListener(this);
        leaderBoardButton.setOnClickListener(this);
        watchVideoLayout.setOnClickListener(this);
        reparticipateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        previousResultButton.setOnClickListener(this);
    }

    /**
     * A rank above zero shows the player's details and buttons and hides both ad views. A rank of
     * zero or below hides the details, builds a new BannerAds over the banner views and pulses the
     * watch-video prompt.
     */
    private void refreshWinnings() {
        if (Game.data.getRank() > 0) {
            adView.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
            myDetailsLayout.setVisibility(View.VISIBLE);
            refreshPlayerDetails();
            buttonLayout.setVisibility(View.VISIBLE);
            watchVideoLayout.setVisibility(View.GONE);
        } else {
            myDetailsLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            new BannerAds(context, bannerTitleText, bannerBodyText, bannerButtonText,
                    priceText, bannerImage, priceLayout, adView, bannerLayout, handler);
            watchVideoLayout.setVisibility(View.VISIBLE);
            pulseView(watchVideoLayout, 1.0f, 1.1f);
        }
        int fullCapacity = Game.data.getMaxPlayers();
        int participantsCount=Game.data.getPlayerCount();
        // Clamps the count to capacity so the bar never passes 100, while the players text below
        // still shows the raw count.
        participantsCount = participantsCount > fullCapacity ? fullCapacity : participantsCount;
        // Uses float division and then truncates, so 30 of 50 gives 0.6 * 100 = 60. With a
        // capacity of 0 and a non-negative count, the clamp makes the count 0 as well, 0f/0f is
        // NaN, and NaN casts to 0, so the bar shows empty.
        int progressPercent = (int) (((float) participantsCount / (float) fullCapacity) * 100);
        progressView.setProgress(progressPercent);
        playersText.setText(Game.data.getPlayerCount() + " Players");
        totalWinningsText.setText("Total Winnings: " + Game.data.getTotalWinnings());
        restartCountdown();
    }

    /**
     * A null image URL shows the guest image. INVISIBLE rather than GONE keeps the space of both
     * images, and Picasso shows friends_image until the URL has loaded.
     */
    private void refreshPlayerDetails() {
        if (Game.data.getImageUrl() != null) {
            guestImage.setVisibility(View.INVISIBLE);
            profileImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(Game.data.getImageUrl())
                    .placeholder(context.getResources().getDrawable(R.drawable.friends_image))
                    .into(profileImage);
        } else {
            guestImage.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.INVISIBLE);
        }
        nameText.setText(Game.data.getName());
        rankText.setText("" + Game.data.getRank());
        // A prize of zero or below hides the whole prize row.
        if (Game.data.getPrize() > 0) {
            prizeLayout.setVisibility(View.VISIBLE);
            prizeText.setText(Game.data.getPrize() + "");
        } else {
            prizeLayout.setVisibility(View.GONE);
        }
        scoreText.setText(Game.data.getScore() + " (S/R:"+Game.data.getStrikeRate()+")");
    }

    /**
     * Scales the view about its own centre from min to max over 700 ms and repeats forever. With
     * the default restart mode, each cycle snaps back to min.
     */
    public void pulseView(View view, float min, float max) {
        Animation scaleAnimation = new ScaleAnimation(min, max, min, max, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scaleAnimation);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(((AndroidLauncher) context)
                .getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /** However the dialog goes (close, back or a rewarded video), its countdown stops with it. */
    @Override
    public void dismiss() {
        super.dismiss();
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

    private void restartCountdown() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // The remaining time is used directly as the timer's millisecond span, with a tick every
        // 1000 ms.
        Long resultTimer = Game.data.getRemainingTime();
        bannerTimer = new RemainingTimer(resultTimer, 1000);
        bannerTimer.start();
    }

    /**
     * Both callbacks run on the thread that started the timer, which in this class is always the
     * main thread.
     */
    class RemainingTimer extends CountDownTimer {
        public RemainingTimer(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 125,000 ms is 125 s, giving seconds 5 and minutes 2, which shows as
            // "02m : 05s". Only minutes and seconds reach the text.
            int seconds = (int) (millisUntilFinished / 1000) % 60;
            int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
            long hours = (millisUntilFinished / (1000 * 60 * 60)) % 24;
            long days = (millisUntilFinished / (60000 * 60 * 24)) % 7;

            timerText.setText(formatTime(minutes) + "m : " + formatTime(seconds) + "s");
        }

        @Override
        public void onFinish() {
            loadResults();
        }
    }

    // Prefixes single-digit values with a leading zero.
    private String formatTime(int time) {
        // Starts with "0" and keeps it only for cases 0 to 9, so 7 becomes "07". The default case
        // deletes it, so 42 stays "42" and -3 stays "-3".
        StringBuffer buffer = new StringBuffer();
        buffer.append("0");
        switch (time) {
            case 0:
            {
                buffer.append(time);
                break;
            }
            case 1:
            {
                buffer.append(time);
                break;
            }
            case 2:
            {
                buffer.append(time);
                break;
            }
            case 3:
            {
                buffer.append(time);
                break;
            }
            case 4:
            {
                buffer.append(time);
                break;
            }
            case 5:
            {
                buffer.append(time);
                break;
            }
            case 6:
            {
                buffer.append(time);
                break;
            }
            case 7:
            {
                buffer.append(time);
                break;
            }
            case 8:{
                buffer.append(time);
                break;
            }
            case 9:{
                buffer.append(time);
                break;
            }
            default:
                buffer.delete(0,1);
                buffer.append(time);
                break;

        }
        return buffer.toString();
    }

    @Override
    public void onClick(View v) {
        AppUtils.playSound(context, R.raw.touch);
        switch (v.getId()) {
            case R.id.iv_about:
                Dialog infoDialog = new LeagueRulesDialog(context, Game.data.getContestType());
                infoDialog.show();
                break;

            case R.id.rl_myDetails:
            case R.id.iv_leaderBoard:
                Dialog leaderBoard = new LeagueDialog(context, Game.data.getContestId(), (int) Game.user.getId(), true);
                leaderBoard.show();
                break;

            case R.id.iv_reparticipate:
                // The dialog closes only when the platform reports that a rewarded video was
                // shown; otherwise it stays open and shows a toast.
                if(((AndroidLauncher) context).platform.showRewardedVideo(Game.videoPlacement)) {
                    this.dismiss();
                }
                else{
                    ((AndroidLauncher) context).platform.showToast("video not available!");
                }
                break;
            case R.id.ll_watchVideo:
                if(((AndroidLauncher) context).platform.showRewardedVideo(Game.videoPlacement)) {
                    this.dismiss();
                }
                else{
                    ((AndroidLauncher) context).platform.showToast("video not available!");
                }
                break;

            case R.id.iv_cancel:
                HourlyContestDialog.this.dismiss();
                break;
            case R.id.iv_previousResult:
                Dialog previousResultDialog = new PreviousResultDialog(context);
                previousResultDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches only when a network is available. With no network, or after a network or server
     * error, nothing is refreshed and no new countdown starts, so timerText keeps the last value
     * it showed.
     */
    private void loadResults() {
        if (AppUtils.isNetworkAvailable(context)) {
            ApiClient apiClient = new ApiClient(((AndroidLauncher) context).game);
            apiClient.fetchContest(new Callback<String>() {
                @Override
                public void onSuccess(String content) {
                    // Posting to the main handler moves the view work onto the UI thread, whatever
                    // thread delivers the callback. The isShowing check avoids refreshing views
                    // and starting a timer for a dismissed dialog.
                    HourlyContestDialog.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (HourlyContestDialog.this.isShowing()) {
                                restartCountdown();
                                refreshWinnings();
                            }
                        }
                    });
                }

                @Override
                public void onNetworkError(String error) {
                    HourlyContestDialog.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

                @Override
                public void onServerError(String error) {
                    HourlyContestDialog.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            });
        }
    }

}

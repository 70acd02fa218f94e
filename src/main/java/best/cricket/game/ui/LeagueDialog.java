/*
 * Shows a full-screen Android dialog that lists the players of one league, a pinned row with the
 * user's own details, a banner ad area and a back button. The constructor used picks the data
 * source: a league and user id fetch the league from the server when the dialog is shown, while a
 * remoteLeagueData string is parsed straight away and a switch to HomeScreen is then scheduled.
 * parseLeague turns the JSON into a LeagueData, and populateView fills the list, keeps the pinned
 * row in step with scrolling and, when all five players are ready, marks the contest entered.
 * dismiss() then opens the spin wheel on HomeScreen when that flag is set. Network callbacks post
 * to a main-thread handler.
 */
package best.cricket.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;
import best.cricket.game.adapters.LeagueAdapter;
import best.cricket.game.core.Callback;
import best.cricket.game.core.Game;
import best.cricket.game.constants.JsonKeys;
import best.cricket.game.home.HomeScreen;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.LeagueData;
import best.cricket.game.spin.PlayerData;
import best.cricket.game.utils.AppUtils;
import best.cricket.game.utils.BannerAds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

public class LeagueDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be the AndroidLauncher activity, because show, loadLeague and dismiss cast it.
     */
    private Context context;
    /**
     * Optional; every use in populateView checks it for null first.
     */
    private ContestScreen listener;

    /**
     * leagueId and userId are only used in fetch mode; the remoteLeagueData constructor leaves
     * both at 0.
     */
    private int leagueId;
    private int userId;
    /**
     * Non-null selects the parsed-data mode in show, populateView and parseLeague.
     */
    private String remoteLeagueData;
    private LeagueData league;
    /**
     * Passed to the adapter, and when true it skips the contest-entry checks in populateView.
     */
    private boolean readOnly;
    /**
     * Set in populateView and read in dismiss, which resets it so the spin wheel opens at most
     * once per setting.
     */
    private boolean allPlayersReady;

    private Handler handler;
    private ProgressDialog progressDialog;

    private ImageView backButton;
    private TextView errorText;
    private ListView playerList;
    private ImageView guestImage;
    private ImageView profileImage;
    private TextView nameText;
    private TextView rankText;
    private TextView playingText;
    private TextView scoreText;
    private ImageView luckyWheelImage;

    private TextView bannerTitle;
    private TextView bannerText;
    private TextView bannerButton;
    private TextView timerText;
    private TextView priceText;
    private ImageView bannerImage;
    private LinearLayout priceLayout;
    private RelativeLayout myDetailsLayout;
    private RelativeLayout myDetailsBgLayout;
    private AdView adView;
    private RelativeLayout bannerAdsLayout;

    public LeagueDialog(Context context, int leagueId, int userId) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.leagueId = leagueId;
        this.userId = userId;
    }

    /**
     * This constructor leaves readOnly false and the ids at 0; everything comes from the given
     * string.
     */
    public LeagueDialog(Context context, String remoteLeagueData) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.remoteLeagueData = remoteLeagueData;
    }

    public LeagueDialog(Context context, int leagueId, int userId, boolean readOnly) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.leagueId = leagueId;
        this.userId = userId;
        this.readOnly = readOnly;
    }

    public void setListener(ContestScreen listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lucky_wheel_league_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window starts not focusable and show() clears the flag after copying the activity's
        // system UI flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initViews();
    }

    private void initViews() {
        // Created before BannerAds, which is given this handler.
        handler = new Handler(Looper.getMainLooper());

        backButton = (ImageView) findViewById(R.id.iv_back);
        errorText = (TextView) findViewById(R.id.tvErrorMessage);
        playerList = (ListView) findViewById(R.id.lv_leagueDataList);
        guestImage = (ImageView) findViewById(R.id.iv_guest);
        luckyWheelImage = (ImageView) findViewById(R.id.iv_luckyWheel);
        profileImage = (ImageView) findViewById(R.id.iv_profile);

        nameText = (TextView) findViewById(R.id.tv_name);
        scoreText = (TextView) findViewById(R.id.tv_score);
        playingText = (TextView) findViewById(R.id.tv_playing);
        rankText = (TextView) findViewById(R.id.tvRank);

        bannerTitle = (TextView) findViewById(R.id.tv_bannerTitle);
        bannerText = (TextView) findViewById(R.id.tv_bannerText);
        bannerButton = (TextView) findViewById(R.id.tv_bannerButton);
        priceText = (TextView) findViewById(R.id.tv_price);
        timerText = (TextView) findViewById(R.id.tv_timer);
        bannerImage = (ImageView) findViewById(R.id.iv_bannerImage);
        bannerAdsLayout = (RelativeLayout) findViewById(R.id.rl_bannerAds);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        myDetailsLayout = (RelativeLayout) findViewById(R.id.rl_myDetails);
        myDetailsBgLayout = (RelativeLayout) findViewById(R.id.rl_myDetails_bg);

        backButton.setOnClickListener(this);
        bannerButton.setOnClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        // The BannerAds object is not stored; it gets the banner views, the ad view and the
        // handler when it is built.
        new BannerAds(context, bannerTitle, bannerText, bannerButton, priceText, bannerImage, priceLayout, adView, bannerAdsLayout, handler);
    }

    /**
     * Each call creates and shows a new ProgressDialog, which each callback dismisses before
     * updating the views.
     */
    public void loadLeague() {
        if (AppUtils.isOnline(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();

            ApiClient apiCLient = new ApiClient(((AndroidLauncher) context).game);
            apiCLient.fetchLeague(userId, leagueId, new Callback<String>() {
                @Override
                public void onSuccess(final String response) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Parsing and populating both run on the main thread, since
                            // populateView touches views.
                            league = parseLeague(response);
                            populateView();
                        }
                    });

                }

                @Override
                public void onFailure(String error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Failure and timeout show different messages, and offline shows a
                            // third.
                            showError("Please check your internet.");
                        }
                    });
                }

                @Override
                public void onTimeout(String error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showError("Please try again later!");
                        }
                    });
                }
            });
        } else {
            showError("Please Check your internet connection.");

        }
    }

    public void populateView() {
        // A reply that could not be read shows an error; one that arrives after the dialog is no
        // longer showing changes nothing.
        if (league == null) {
            showError("Please try again later!");
        } else if (this.isShowing()) {
            playerList.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.INVISIBLE);

            updateMyDetails();
            playerList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Despite its name, endPos holds the first visible position.
                    int endPos = playerList.getFirstVisiblePosition();
                    int lastPos = playerList.getLastVisiblePosition();

                    // Rank is 1-based and list positions are 0-based, so rank 7 is row 6: with
                    // rows 3 to 8 visible the pinned row is hidden, and with rows 0 to 4 visible
                    // it is shown. A rank row above the first visible one leaves the visibility as
                    // it was.
                    if (league.getRank() > 0) {
                        if (league.getRank() - 1 >= endPos && league.getRank() - 1 <= lastPos) {
                            myDetailsBgLayout.setVisibility(View.GONE);
                        } else if (league.getRank() - 1 > endPos) {
                            myDetailsBgLayout.setVisibility(View.VISIBLE);
                            myDetailsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });


            // The count is the number of parsed players and the maximum comes from
            // Game.leagueStats, giving text such as "Players: 3/5"; the read-only (hourly) standing
            // shows its contest's players and maximum from Game.data.
            timerText.setText("Players: " + (readOnly ? Game.data.getPlayerCount() + "/" + Game.data.getMaxPlayers()
                    : league.getPlayers().size + "/" + Game.leagueStats.getMaxPlayers()));

            // Only fetch mode that is not read-only takes part in entering the contest.
            if (remoteLeagueData == null && !readOnly) {
                // A league counts as full only at exactly five players, and allPlayersReady stays
                // true only if none of them hasPlayed.
                if (league.getPlayers().size == 5) {
                    allPlayersReady = true;
                    for (int i = 0; i < league.getPlayers().size; i++) {
                        if (league.getPlayers().get(i).hasPlayed()) {
                            allPlayersReady = false;
                        }
                    }

                    if (allPlayersReady) {
                        if (listener != null) {
                            listener.enteredContest = true;
                            listener.enableSpin();
                        }
                    }
                }

                // When this is the stored league, more players have joined than stored, and not
                // all are ready, the new count is stored and the listener refreshed inside a
                // Runnable handed to Gdx.app.postRunnable.
                if (leagueId == Game.leagueStats.getStoredLeagueId() && league.getPlayers().size > Game.leagueStats.getStoredPlayerCount() && !allPlayersReady) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Game.leagueStats.setStoredPlayerCount(league.getPlayers().size);
                            if (listener != null) {
                                listener.refresh();
                            }
                        }
                    });
                }
            } else if (remoteLeagueData != null) {
                // In remote mode, a full league with any player who hasPlayed sets
                // Game.leagueJoined; nothing here ever sets it back to false.
                if (league.getPlayers().size == 5) {
                    for (int i = 0; i < league.getPlayers().size; i++) {
                        if (league.getPlayers().get(i).hasPlayed()) {
                            Game.leagueJoined = true;
                        }
                    }
                }
            }

            // A new adapter is built on every call, so a reload replaces the whole list.
            LeagueAdapter adapter = new LeagueAdapter(context, league.getPlayers(), readOnly);
            playerList.setAdapter(adapter);
        }
    }

    private void updateMyDetails() {
        if (league.getName() != null) {
            // Any rank of 4 or below, 0 included, hides the pinned row and returns before the
            // name, image and score are filled in.
            if (league.getRank() <= 4) {
                myDetailsBgLayout.setVisibility(View.GONE);
                return;
            } else {
                myDetailsBgLayout.setVisibility(View.VISIBLE);
                myDetailsLayout.setVisibility(View.VISIBLE);
            }

            // With an image URL, Picasso loads it into the profile view with a placeholder;
            // otherwise the guest image is shown instead.
            if (league.getImageUrl() != null) {
                guestImage.setVisibility(View.INVISIBLE);
                profileImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(league.getImageUrl()).placeholder(context.getResources().getDrawable(R.drawable.friends_image)).into(profileImage);
            } else {
                guestImage.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.INVISIBLE);
            }

            nameText.setText(league.getName());

            rankText.setText(league.getRank() + "");

            playingText.setVisibility(View.GONE);
            scoreText.setVisibility(View.VISIBLE);
            // For score 120 and ratio 1.5 this reads "120 (S/R:1.5)".
            scoreText.setText((league.getScore() + " (S/R:" + league.getRatio() + ")"));

            if (league.getRank() == 1) {
                luckyWheelImage.setVisibility(View.VISIBLE);
                if (Game.flags.isPaymentEnabled() && (Game.flags.isPaytmUser() || Game.flags.isLifeUser())) {
                    luckyWheelImage.setBackgroundResource(R.drawable.lucky_wheel_paytm);
                } else {
                    luckyWheelImage.setBackgroundResource(R.drawable.lucky_wheel_life);
                }
            } else {
                luckyWheelImage.setVisibility(View.GONE);
            }

        } else {
            // Without a name, the background stays visible but the details row is hidden.
            myDetailsBgLayout.setVisibility(View.VISIBLE);
            myDetailsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * INVISIBLE keeps the list's layout space, so the error text replaces it without the layout
     * moving.
     */
    private void showError(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        playerList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show() {
        super.show();
        // Copies the launcher's system UI visibility so the dialog uses the same bar and
        // fullscreen state as the activity.
        getWindow().getDecorView().setSystemUiVisibility(((AndroidLauncher) context).getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Fetch mode loads after showing, so the isShowing check in populateView passes when the
        // response arrives.
        if (remoteLeagueData == null) {
            loadLeague();
        } else {
            // Remote mode needs no network; the string given to the constructor is parsed at once.
            league = parseLeague(remoteLeagueData);
            populateView();

            // A HomeScreen is then set on the game through a task given to ao.b with 0.5f, which
            // itself hands the change to Gdx.app.postRunnable.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            ((AndroidLauncher) context).game.setScreen(new HomeScreen(((AndroidLauncher) context).game));
                        }
                    });

                }
            }, 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        AppUtils.playSound(context, R.raw.touch);
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();

                break;

        }
    }

    /**
     * In remote mode the league sits under JsonKeys.data, so the parser descends into it; in fetch
     * mode the whole response is the league. Any exception is swallowed and the result is null,
     * never a partly filled object.
     */
    private LeagueData parseLeague(String response) {
        com.badlogic.gdx.utils.JsonValue root = null;
        LeagueData data = null;
        try {
            if (remoteLeagueData != null) {
                root = new com.badlogic.gdx.utils.JsonReader().parse(response).get(JsonKeys.data);
            } else {
                root = new com.badlogic.gdx.utils.JsonReader().parse(response);
            }

            data = new LeagueData();

            // Each top-level field is read only after root.b with its key, so absent keys leave
            // the LeagueData defaults.
            if (root.has(JsonKeys.name)) {
                data.setName(root.getString(JsonKeys.name));
            }

            if (root.has(JsonKeys.imageUrl)) {
                data.setImageUrl(root.getString(JsonKeys.imageUrl));
            }

            if (root.has(JsonKeys.rank)) {
                data.setRank(root.getInt(JsonKeys.rank));
            }

            if (root.has(JsonKeys.points)) {
                data.setPoints(root.getInt(JsonKeys.points));
            }

            if (root.has(JsonKeys.wins)) {
                data.setWins(root.getInt(JsonKeys.wins));
            }

            if (root.has(JsonKeys.ready)) {
                data.setReady(root.getFloat(JsonKeys.ready));
            }

            if (root.has(JsonKeys.players)) {
                com.badlogic.gdx.utils.Array<PlayerData> players = new com.badlogic.gdx.utils.Array<>();
                for (com.badlogic.gdx.utils.JsonValue.JsonIterator iterator = root.get(JsonKeys.players).iterator(); iterator.hasNext(); ) {
                    com.badlogic.gdx.utils.JsonValue child = iterator.next();
                    PlayerData player = new PlayerData();
                    // Id and name are read for every player without a check, unlike the other
                    // player fields.
                    player.setId(child.getLong(JsonKeys.id));
                    player.setName(child.getString(JsonKeys.name));
                    if (child.has(JsonKeys.imageUrl)){
                        player.setImageUrl(child.getString(JsonKeys.imageUrl));
                    }

                    if (child.has(JsonKeys.rank)) {
                        player.setRank(child.getInt(JsonKeys.rank));
                    }

                    if (child.has(JsonKeys.score)){
                        player.setScore(child.getInt(JsonKeys.score));
                    }

                    if (child.has(JsonKeys.points)) {
                        player.setPoints(child.getInt(JsonKeys.points));
                    }

                    if (child.has(JsonKeys.wins)) {
                        player.setWins(child.getInt(JsonKeys.wins));
                    }

                    if (child.has(JsonKeys.ready)) {
                        player.setCurrent(child.getFloat(JsonKeys.ready));
                    }

                    if (child.has(JsonKeys.luckyWheel)) {
                        player.setLuckyWheel(child.getBoolean(JsonKeys.luckyWheel));
                    }

                    // A player whose rank equals the top-level rank is marked current, matching
                    // the row that updateMyDetails pins; this replaces any value set from the
                    // ready key.
                    if (data.getRank() == player.getRank()) {
                        player.setCurrent(true);
                    } else {
                        player.setCurrent(false);
                    }

                    players.add(player);
                }

                // Without a players key, the LeagueData is returned with no players set.
                data.setPlayers(players);
            }

            // Logged only when parsing finished without throwing.
            Gdx.app.log("League", "Success");
        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    @Override
    public void onBackPressed() {
        // Going through dismiss keeps the spin-wheel check for the back key as well.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The flag is cleared before the Runnable is handed over, and the wheel opens only if the
        // current screen is a HomeScreen.
        if (allPlayersReady) {
            allPlayersReady = false;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (((AndroidLauncher) context).game.getScreen() instanceof HomeScreen) {
                        ((HomeScreen) ((AndroidLauncher) context).game.getScreen()).openSpinWheel();
                    }
                }
            });
        }
    }
}

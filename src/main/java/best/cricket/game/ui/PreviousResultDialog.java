/*
 * Shows a full-screen Android dialog that lists the player's earlier contest results. Each show()
 * copies the launcher's system UI visibility onto the dialog window and then loads results; when
 * the network is reachable it fetches them through ApiClient behind a ProgressDialog. The server
 * callbacks arrive on other threads, so they post to a main-looper Handler before touching views.
 * The reply is parsed into ContestEntry objects for a ContestAdapter, and parse failures, empty
 * lists and network problems all end in errorText with the list hidden.
 */
package best.cricket.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;
import best.cricket.game.adapter.ContestAdapter;
import best.cricket.game.common.Callback;
import best.cricket.game.constants.JsonKeys;
import best.cricket.game.network.ApiClient;
import best.cricket.game.spin.ContestEntry;
import best.cricket.game.utils.AppUtils;

/**
 * The Context passed in is cast to AndroidLauncher for its httpClient and window, so this dialog
 * only works when opened from that activity.
 */
public class PreviousResultDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView errorText;
    private ImageView cancelButton;
    private ListView resultList;
    private com.badlogic.gdx.utils.Array<ContestEntry> entries;
    private Handler handler;
    private ProgressDialog progressDialog;

    public PreviousResultDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lucky_wheel_result_dialog);
        // The window starts not focusable; show() copies the launcher's system UI flags onto it
        // and only then clears this flag, so the dialog takes the activity's system bar settings
        // before it gains focus.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.background)));
        // Besides the cancel icon, the back key can dismiss the dialog.
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        // Bound to the main looper so the network callbacks can post view updates back onto the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        errorText = (TextView) findViewById(R.id.tvErrorMessage);
        resultList = (ListView) findViewById(R.id.lv_leagueDataList);
        cancelButton.setOnClickListener(this);
    }

    /**
     * sends request to server and parses response.
     */
    private void loadResults() {
        // With no network, the progress dialog is never created and the error is shown at once.
        if (AppUtils.isNetworkAvailable(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            new ApiClient(((AndroidLauncher) context).httpClient).fetchContestResults(new Callback<String>() {
                @Override
                public void onSuccess(final String result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // parseResults returns null for a reply it cannot parse, and
                            // showResults turns that into the same message as an empty result
                            // list.
                            entries = parseResults(result);
                            showResults();
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showError("Please check your internet.");
                        }
                    });
                }

                @Override
                public void onError(String errorMsg) {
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

    private void showResults() {
        errorText.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // A null list, or one whose b is not above zero, ends in the no-participation message,
        // which hides the list again.
        if (entries != null && entries.size > 0) {
            ContestAdapter myAdapter = new ContestAdapter(context, entries);
            resultList.setAdapter(myAdapter);
        } else {
            showError("You had not participated in \n any contest.");
        }
    }

    private void showError(String error) {
        resultList.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().setSystemUiVisibility(((AndroidLauncher) context).getWindow().
                getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Results are fetched afresh on every show, so reopening the same dialog requests them
        // from the server again.
        loadResults();
    }

    @Override
    public void onClick(View v) {
        // The touch sound plays for every click, but only the cancel icon dismisses.
        AppUtils.playSound(context, R.raw.touch);
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Contest id and rank, score, total players and winner count are read with getInt, prize with getFloat
     * and the result flag with getLong; every key except the contest id is read only when
     * obj.has(key) is true, and a missing winner count becomes 0. Any exception, such as a reply that cannot be
     * parsed, discards all entries and returns null.
     */
    private com.badlogic.gdx.utils.Array<ContestEntry> parseResults(String leaderboardData) {
        try {
            com.badlogic.gdx.utils.Array<ContestEntry> cards = new com.badlogic.gdx.utils.Array<ContestEntry>();
            com.badlogic.gdx.utils.JsonReader jsonParser = new com.badlogic.gdx.utils.JsonReader();
            com.badlogic.gdx.utils.JsonValue array = jsonParser.parse(leaderboardData);
            for (com.badlogic.gdx.utils.JsonValue.JsonIterator iter = array.iterator(); iter.hasNext(); ) {
                com.badlogic.gdx.utils.JsonValue obj = iter.next();
                ContestEntry contest = new ContestEntry();
                contest.setContestId(obj.getInt(JsonKeys.CONTEST_ID));
                if (obj.has(JsonKeys.RANK)) {
                    contest.setRank(obj.getInt(JsonKeys.RANK));
                }
                if (obj.has(JsonKeys.PRIZE)) {
                    contest.setPrize(obj.getFloat(JsonKeys.PRIZE));
                }
                if (obj.has(JsonKeys.SCORE)) {
                    contest.setScore(obj.getInt(JsonKeys.SCORE));
                }
                if (obj.has(JsonKeys.TOTAL_PLAYERS)) {
                    contest.setTotalPlayers(obj.getInt(JsonKeys.TOTAL_PLAYERS));
                }
                if (obj.has(JsonKeys.WINNER_COUNT)) {
                    contest.setWinnerCount(obj.getInt(JsonKeys.WINNER_COUNT));
                } else {
                    contest.setWinnerCount(0);
                }
                if (obj.has(JsonKeys.RESULT_DECLARED)) {
                    contest.setResultDeclared(obj.getLong(JsonKeys.RESULT_DECLARED));
                }
                cards.add(contest);
            }
            return cards;
        } catch (Exception e) {
            return null;
        }
    }

}

/*
 * A full-screen Android dialog that, each time it is shown, checks connectivity, requests contest
 * data through ApiClient, parses the JSON reply into SpinLimits entries and shows them in a list,
 * or shows a message in the error text instead. Network callbacks post their work to a main-looper
 * Handler, and each posted task dismisses the progress dialog before updating the views. The
 * context must be an AndroidLauncher, since show and loadContests cast it to reach its window and
 * its apiBridge.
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

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;
import best.cricket.game.adapter.ContestListAdapter;
import best.cricket.game.network.ApiClient;
import best.cricket.game.core.Callback;
import best.cricket.game.constants.JsonKeys;
import best.cricket.game.spin.SpinLimits;
import best.cricket.game.utils.AppUtils;

public class ContestResultDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Bound to the main looper in initViews, so onCreate must have run before any callback posts
     * to it.
     */
    private Handler fetchContests;
    private ImageView cancelButton;
    private TextView errorText;
    private ListView resultList;

    /**
     * Created only when internet is available; every callback branch dismisses it before showing
     * results or a message.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the result of the last parse; it is null when parsing threw.
     */
    private Array<SpinLimits> contests;

    public ContestResultDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lucky_wheel_result_dialog);
        // The window starts unfocusable; show() clears this flag again once the launcher's system
        // UI flags have been copied.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.background)));
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        fetchContests = new Handler(Looper.getMainLooper());
        cancelButton = ((ImageView) findViewById(R.id.iv_cancel));
        errorText = ((TextView) findViewById(R.id.tvErrorMessage));
        resultList = ((ListView) findViewById(R.id.lv_leagueDataList));
        cancelButton.setOnClickListener(this);
    }

    /**
     * Without internet no progress dialog is created and no request is sent; only the message is
     * shown.
     */
    private void loadContests() {
        if (AppUtils.hasInternet(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            new ApiClient(((AndroidLauncher) context).apiBridge).request(new Callback<String>() {
                @Override
                public void onSuccess(final String result) {
                    // Posting to the main-looper handler makes the view updates run on the UI
                    // thread, whichever thread delivers the callback.
                    fetchContests.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // A parse failure yields null here, which showContests reports as
                            // a failed load.
                            contests = parseContests(result);
                            showContests();
                        }
                    });
                }

                @Override
                public void onNoInternet(String result) {
                    fetchContests.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showMessage("Please check your internet.");
                        }
                    });
                }

                @Override
                public void onFailure(String result) {
                    fetchContests.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            showMessage("Please try again later!");
                        }
                    });
                }
            });
        } else {
            showMessage("Please Check your internet connection.");
        }
    }

    private void showContests() {
        // A null parse result asks to try again; a b value of zero or below leads to the 'not
        // participated' message.
        if (contests == null) {
            showMessage("Please try again later!");
        } else if (contests.size <= 0) {
            showMessage("You had not participated in \n any contest.");
        } else {
            errorText.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            ContestListAdapter adapter = new ContestListAdapter(context, contests);
            resultList.setAdapter(adapter);
        }
    }

    /**
     * The list and the message text are toggled as a pair here and in showContests, so only one of
     * them is visible after a load.
     */
    private void showMessage(String message) {
        resultList.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public void show() {
        super.show();
        // Copy the activity's system UI flags while the window is still unfocusable, then make it focusable
        getWindow().getDecorView().setSystemUiVisibility(((AndroidLauncher) context).getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Loading starts from show(), so every reopening of the dialog issues a new request.
        loadContests();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        AppUtils.playSound(context, R.raw.touch);
        // The click sound plays for any view routed here, before the id check; only the cancel
        // image is given this listener in initViews.
        if (v.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }

    /**
     * Walks the parsed JSON with the iterator from iterator() and builds one SpinLimits per child. Ratio,
     * extra and bonus are converted with Float.valueOf and Integer.valueOf. Any exception thrown
     * while reading or converting a field abandons the whole list and returns null, never a
     * partial one.
     */
    private Array<SpinLimits> parseContests(String result) {
        try {
            Array<SpinLimits> contests = new Array<>();
            JsonReader json = new JsonReader();
            JsonValue.JsonIterator i = json.parse(result).iterator();
            JsonValue json1;
            while (i.hasNext()) {
                json1 = i.next();
                SpinLimits c = new SpinLimits();
                c.setLives(json1.getInt(JsonKeys.LIVES));
                c.setTries(json1.getInt(JsonKeys.TRIES));
                c.setRatio(Float.valueOf(json1.getFloat(JsonKeys.RATIO)));
                c.setExtra(Integer.valueOf(json1.getInt(JsonKeys.EXTRA)));
                c.setBonus(Integer.valueOf(json1.getInt(JsonKeys.BONUS)));
                c.setTimeout(json1.getLong(JsonKeys.TIMEOUT));
                contests.add(c);
            }
            return contests;
        }catch (Exception e){
            return null;
        }
    }
}

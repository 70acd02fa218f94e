/*
 * Shows a full-screen Android dialog that fetches a rules text for one key from the server and
 * displays it in a scrollable text view, with a back button that closes it. onCreate sets up the
 * window and then calls setupViews, which creates the main-thread handler, binds the views, starts
 * the load and wires the click listener. The network callbacks can arrive off the UI thread, so
 * each one posts its view changes through that handler. Failure, timeout and being offline all end
 * with the same connection message in place of the rules.
 */
package best.cricket.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;
import best.cricket.game.core.Callback;
import best.cricket.game.network.ApiClient;
import best.cricket.game.utils.AppUtils;

public class LeagueRulesDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be the AndroidLauncher activity, because show() and loadRules cast it to reach its
     * window and its game.
     */
    private Context context;
    /**
     * Passed unchanged to fetchRules; this dialog never reads it itself.
     */
    private String rulesKey;

    private Handler handler;

    private ProgressDialog progressDialog;

    private ImageView backButton;
    private TextView rulesText;

    public LeagueRulesDialog(Context context, String rulesKey) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.rulesKey = rulesKey;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.league_rules_dialog);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window starts not focusable and stays that way until show() has copied the
        // activity's system UI flags; show() then clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // A dim amount of 1.0 dims whatever lies behind the dialog completely.
        lp.dimAmount = 1.0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setupViews();
    }

    @Override
    public void show() {
        super.show();
        // Copies the launcher's current system UI visibility onto the dialog's decor view so both
        // use the same bar and fullscreen state.
        getWindow().getDecorView().setSystemUiVisibility(((AndroidLauncher) context).getWindow().getDecorView().getSystemUiVisibility());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void setupViews() {
        // Created before loadRules, since every network callback posts through it.
        handler = new Handler(Looper.getMainLooper());

        backButton = (ImageView) findViewById(R.id.iv_back);
        rulesText = (TextView) findViewById(R.id.tvRules);
        // Lets the TextView scroll long rules text by itself, with no ScrollView in the layout.
        rulesText.setMovementMethod(new ScrollingMovementMethod());

        loadRules(rulesKey);

        backButton.setOnClickListener(this);
    }

    private void loadRules(String rulesKey) {
        if (AppUtils.isOnline(context)) {
            // The progress dialog exists only when online, and each of the three callbacks
            // dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.show();

            ApiClient apiCLient = new ApiClient(((AndroidLauncher) context).game);
            apiCLient.fetchRules(rulesKey, new Callback<String>() {
                @Override
                public void onSuccess(final String result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            rulesText.setText(result);
                        }
                    });

                }

                @Override
                public void onFailure(String error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            rulesText.setText("Please check your internet connection.");
                        }
                    });
                }

                @Override
                public void onTimeout(String error) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            rulesText.setText("Please check your internet connection.");
                        }
                    });
                }
            });
        } else {
            // Offline, no request is made and no progress dialog is shown.
            rulesText.setText("Please check your internet connection.");

        }
    }

    @Override
    public void onClick(View v) {
        // The touch sound plays for any click, before the id is checked.
        AppUtils.playSound(context, R.raw.touch);
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
        }
    }
}

/*
 * Shows a fullscreen loading dialog that cannot be cancelled, built from the progress_dialog
 * layout, with one image spinning without end and an optional message. A constructor message is
 * applied only once onCreate binds the views. setMessage writes straight to the bound TextView, so
 * it needs onCreate to have run first. show() copies the launcher's system UI visibility while the
 * window is still not focusable, and only then makes it focusable.
 */
package best.cricket.game.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import best.cricket.game.AndroidLauncher;
import best.cricket.game.R;

public class ProgressDialog extends Dialog {

    private Context context;
    private ImageView outerIcon;
    private ImageView innerIcon;
    private ImageView innerIconSecond;
    private TextView messageView;
    /**
     * Held here until bindViews can place it in messageView.
     */
    private String message;

    public ProgressDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    public ProgressDialog(Context context, String message) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window starts not focusable and is made focusable again in show(). A dimAmount of
        // 1.0 dims what lies behind fully.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        params.dimAmount = 1.0f;

        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // The back key cannot dismiss it, so the owner must close it in code.
        setCancelable(false);
        bindViews();
    }

    private void bindViews() {
        outerIcon = (ImageView) findViewById(R.id.ivOuter);
        innerIcon = (ImageView) findViewById(R.id.ivInner);
        innerIconSecond = (ImageView) findViewById(R.id.ivInner1);
        messageView = (TextView) findViewById(R.id.tvMessage);

        if (message != null) {
            messageView.setText(message);
        }

        // Only the outer image is animated.
        spin(outerIcon);
    }

    /**
     * messageView is null until onCreate has run, so calling this earlier throws a
     * NullPointerException.
     */
    public void setMessage(String text) {
        messageView.setText(text);
    }

    /**
     * Rotates the view about its own centre from 0 to 360 degrees every 30 seconds at constant
     * speed, repeating without end. That works out to about one degree every 83 ms.
     */
    void spin(ImageView view) {
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(30000);
        view.startAnimation(rotate);
    }

    @Override
    public void show() {
        super.show();

        // Copy the launcher's system UI flags while the window is still not focusable
        getWindow().getDecorView().setSystemUiVisibility(
                ((AndroidLauncher) context).getWindow().getDecorView().getSystemUiVisibility());
        // The context must be an AndroidLauncher, or the cast above throws a ClassCastException.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}

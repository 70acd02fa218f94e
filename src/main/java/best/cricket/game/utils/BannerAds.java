/*
 * The banner area of the native dialogs. It is built over the house-banner views and the ad view;
 * ads come from the AdView stand-in, which is always there, so the ad view shows and the house
 * banner stays hidden.
 */
package best.cricket.game.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class BannerAds {

    public BannerAds(Context context, TextView title, TextView text, TextView button, TextView price,
                     ImageView image, LinearLayout priceLayout, AdView adView, RelativeLayout bannerLayout,
                     Handler handler) {
        bannerLayout.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }
}

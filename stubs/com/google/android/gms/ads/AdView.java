/*
 * Stand-in for AdMob's banner view (com.google.android.gms.ads.AdView): a plain view that holds the
 * banner's place in the layouts. No ad is requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

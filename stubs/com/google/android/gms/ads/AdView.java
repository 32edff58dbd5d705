// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.c.b.b.a.c_2;

/**
 * Stand-in for AdMob's banner view: a plain FrameLayout placeholder that shows the word "Ad".
 * A load fetches nothing and reports success to its listener.
 */
public class AdView extends FrameLayout {

    private String adUnitId;

    private c_2 adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.A();
                }
            }
        });
    }

    /**
     * Empty in this stub. The AdMob view pauses its ad here, and resume and destroy below likewise
     * do nothing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

// Stand-in for Google's ad SDK, which no registry here serves: an empty view that loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows nothing: no ad is fetched. */
    public void loadAd(AdRequest request) {
    }

    /** Releases nothing: no ad was fetched. */
    public void destroy() {
    }
}

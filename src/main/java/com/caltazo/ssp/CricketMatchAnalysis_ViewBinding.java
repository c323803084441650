/*
 * Binds CricketMatchAnalysis: the constructor fills its WebView field from the layout and its
 * shareUrl from string resources, and unbind later clears the WebView field once.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CricketMatchAnalysis_ViewBinding implements Unbinder {
    public CricketMatchAnalysis target;

    public CricketMatchAnalysis_ViewBinding(CricketMatchAnalysis target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no matchAnalysisWebView or it is not a
        // WebView.
        target.matchAnalysisWebView = Utils.findRequiredViewAsType(source, R.id.matchAnalysisWebView, "field 'matchAnalysisWebView'", WebView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();

        // shareUrl comes from resources rather than the view tree, through the root view's
        // context.
        target.shareUrl = resources.getString(R.string.share_url);
    }

    @Override
    public void unbind() {
        CricketMatchAnalysis target = this.target;
        // A second unbind call throws here because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // shareUrl is left in place; only the view reference is dropped.
        target.matchAnalysisWebView = null;
    }
}

/*
 * Handles navigation in a question's web view. A URL containing the close address hides the web
 * view and brings back the question screen's controls. Any other URL is loaded in the same view.
 * Returning true in both cases means the WebView never follows a link on its own.
 */
package app.testanalysis;

import android.view.View;
import android.webkit.WebView;

import app.ui.WebPageStyler;
import com.caldanix.android.R;

public final class CloseUrlWebViewClient extends WebPageStyler {
    public final QuestionFragment owner;
    public final WebView webView;

    public CloseUrlWebViewClient(QuestionFragment owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("https://www.learnhub.example/close")) {
            this.webView.setVisibility(View.GONE);
            QuestionFragment owner = this.owner;
            // The two modes show different bars on the parent screen: the next/previous bar
            // outside result mode, and the result view inside it.
            if (!owner.resultMode) {
                owner.getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
            }
            if (owner.resultMode) {
                owner.getParentFragment().getView().findViewById(R.id.resView).setVisibility(View.VISIBLE);
            }
            // The show-correct-answer button comes back only in result mode, only before the
            // answer was revealed, and never on the RIGHT side.
            if (owner.resultMode && !owner.questionData.isShowAnsBtnClicked() && owner.getSide() != QuestionFragment.Side.RIGHT) {
                owner.findView(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
            }

            if (owner.hasCalculator) {
                owner.findView(R.id.fab_calculator).setVisibility(View.VISIBLE);
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}

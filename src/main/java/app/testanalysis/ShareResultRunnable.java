/*
 * Shares a test result. It takes a bitmap of the rank card view and writes a long and a short
 * share text from the owner's quizTitle, the quiz title and the rank. Unless the user is flagged
 * as blocked, it adds a ShareRankFragment over contentContainer with all of it in its arguments.
 * Nothing happens unless the host activity is a DetailTestAnalysisActivity whose quiz data is
 * non-null. The only constructor sets skipShare to false, so in practice the blocked-user
 * preference alone decides whether the fragment opens.
 */
package app.testanalysis;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.content.util.ViewUtils;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.TopicData;

public final class ShareResultRunnable implements Runnable
{
    public final TestAnalysisOverviewFragment owner;
    public final boolean skipShare;

    public ShareResultRunnable(TestAnalysisOverviewFragment owner)
    {
        this.owner = owner;
        this.skipShare = false;
    }

    @Override
    public final void run()
    {
        TestAnalysisOverviewFragment owner = this.owner;
        if (owner.getActivity() != null && owner.getActivity() instanceof DetailTestAnalysisActivity)
        {
            StorefrontQuizData quizData = ((DetailTestAnalysisActivity)owner.getActivity()).getQuizData();
            if (quizData != null)
            {
                View shareView = owner.findView(R.id.rankCardForShareContainer);
                char[] temp = ViewUtils.CHARS;
                // The drawing cache is switched on just long enough to build the bitmap, then
                // switched off again before the bitmap is used.
                shareView.setDrawingCacheEnabled(true);
                shareView.setDrawingCacheQuality(0);
                Bitmap bitmap = Bitmap.createBitmap(shareView.getDrawingCache());
                shareView.setDrawingCacheEnabled(false);
                String rankStr = null;
                // The rank text depends on the rank value. A rank below 0 adds no rank text. A
                // rank of 0 uses the owner's statusText. A rank of 5 out of 1200 users gives "and
                // ranked: 5/1200".
                if (quizData.getRank() > -1)
                {
                    if (quizData.getRank() == 0)
                    {
                        rankStr = "and ranked: " + owner.statusText;
                    }
                    else
                    {
                        rankStr = "and ranked: " + quizData.getRank() + "/" + quizData.getRankTotalUser();
                    }
                }
                // With no rank text the message reads "... marks  in the ...", with two spaces,
                // because the empty string still sits between the two fixed spaces.
                StringBuilder s1Builder = new StringBuilder()
                    .append("Hey,\nI scored: ")
                    .append(owner.quizTitle)
                    .append(" marks ")
                    .append(rankStr != null?rankStr:"")
                    .append(" in the ")
                    .append(quizData.getTitle()).append(" Quiz. \nCan you beat my Score?\n\nAttempt this test on the LearnHub App : ");
                String s1 = s1Builder.toString();
                StringBuilder s2Builder = new StringBuilder()
                    .append("I scored ").append(owner.quizTitle).append(". Can you?");
                String s2 = s2Builder.toString();
                // The preference defaults to false, so a user with no stored flag gets the share
                // fragment.
                if (!skipShare && !AppController.getInstance().getBooleanPref("is_user_blocked", false))
                {
                    TopicData topicData = quizData.getTopicData();
                    if (topicData == null)
                    {
                        // Quiz data without a topic gets one built from its mapping id, so mapping
                        // id 123 gives "TS-123". It is stored back on the quiz data so later
                        // shares reuse it.
                        topicData = new TopicData("TS-" + quizData.getMappingId());
                    }
                    quizData.setTopicData(topicData);
                    Fragment fragment = new ShareRankFragment();
                    String packageId = owner.packageId;
                    String mappingId = quizData.getMappingId();
                    Bundle bundle = new Bundle();
                    // These keys are what ShareRankFragment receives; title and comment_txt carry
                    // the long and short texts.
                    bundle.putString("contentType", "TS");
                    bundle.putString("packageId", packageId);
                    bundle.putString("quizId", mappingId);
                    bundle.putParcelable("topicData", topicData);
                    bundle.putString("title", s1);
                    bundle.putString("comment_txt", s2);
                    bundle.putParcelable("bitmap", bitmap);
                    fragment.setArguments(bundle);
                    FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.contentContainer, fragment);
                    // commitAllowingStateLoss lets the share fragment be added even after the
                    // activity has saved its state, in which case the addition can be lost on
                    // restore.
                    transaction.commitAllowingStateLoss();
                }
                else
                {
                    BaseActivity baseActivity = owner.activity;
                    quizData.getMappingId();
                }
            }
        }
    }
}

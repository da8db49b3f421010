/*
 * Handles a tap on a language button: it moves the single selection to that position, rebinds
 * every row and shows that language's demo videos with the flag true.
 */
package adapters;

import android.view.View;

import com.caldanix.android.models.DemoVideoModel;

public final class DemoVideoSelectListener implements View.OnClickListener {
    public final DemoLanguageAdapter adapter;
    public final int position;
    public final DemoVideoModel video;

    public DemoVideoSelectListener(DemoLanguageAdapter adapter, int i, DemoVideoModel demoVideoModel) {
        this.adapter = adapter;
        this.position = i;
        this.video = demoVideoModel;
    }

    @Override
    public void onClick(View v) {
        DemoLanguageAdapter demoLanguageAdapter = this.adapter;
        // A tap on the language that is already selected does nothing, so its videos are not
        // reloaded.
        if (demoLanguageAdapter.selectedPositions.get(this.position)) {
            return;
        }
        // Clearing first leaves a single selected entry, and the full refresh then restyles both
        // the old and the new button.
        demoLanguageAdapter.selectedPositions.clear();
        demoLanguageAdapter.selectedPositions.append(this.position, true);
        demoLanguageAdapter.notifyDataSetChanged();
        String label = this.video.getLabel();
        demoLanguageAdapter.activity.showDemoVideos(this.video.getDemoVideoList(), label, true);
    }
}

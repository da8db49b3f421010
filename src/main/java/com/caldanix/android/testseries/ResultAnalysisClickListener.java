/*
 * Opens a drop-down tab picker over the detail analysis activity when its view is clicked. Each
 * click creates a new fragment and packs the localized title, the activity's tab list and the
 * currently selected tab into its arguments under fixed keys. It is then shown under the tag
 * "dropdown".
 */
package com.caldanix.android.testseries;

import android.os.Bundle;
import android.view.View;

import com.caldanix.android.R;

import java.util.ArrayList;

import app.testanalysis.DropDownToolbarFragment;

public final class ResultAnalysisClickListener implements View.OnClickListener {
	public final DetailTestAnalysisActivity activity;

	public ResultAnalysisClickListener(DetailTestAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final String dropDownTitle = activity.getString(R.string.result_analysis);
		final ArrayList<DropDownToolbarFragment.DropDownItem> tabs = activity.tabs;
		final DropDownToolbarFragment.DropDownItem currentTab = activity.currentTab.item;
		DropDownToolbarFragment dropDown = new DropDownToolbarFragment();
		Bundle bundle = new Bundle();
		bundle.putString("TITLE", dropDownTitle);
		bundle.putParcelableArrayList("dataList", tabs);
		bundle.putParcelable("CURRENTLY_SELECTED", currentTab);
		dropDown.setArguments(bundle);
		dropDown.show(activity.getSupportFragmentManager(), "dropdown");
	}
}

/*
 * Supplies one pager page per update-type string, and each page is a new CourseUpdateFragment.
 * Every fragment's argument bundle carries the same course details plus the update type at its own
 * position. Tab titles come from that same list position, so each title matches its page.
 */
package app.course.notification2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.feed2.CourseUpdateFragment;

/**
 * Pager adapter with one {@link CourseUpdateFragment} page per update type.
 */
public final class CoursePagerAdapter extends FragmentStatePagerAdapter {

	public final List<String> updateTypes;
	public final int courseId;
	public final int languageId;
	public final String courseName;
	public final int isFree;
	public final String courseCategory;
	public final int daysLeft;

	public CoursePagerAdapter(FragmentManager fm,
	                          List<String> updateTypes, int courseId, int languageId,
	                          String courseName, int isFree, String courseCategory,
	                          int daysLeft) {
		// The value 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
		// only the page on screen reaches the resumed state.
		super(fm, 1);
		this.updateTypes = updateTypes;
		this.courseId = courseId;
		this.languageId = languageId;
		this.courseName = courseName;
		this.isFree = isFree;
		this.courseCategory = courseCategory;
		this.daysLeft = daysLeft;
	}

	@Override
	public final int getCount() {
		// A null list gives zero pages, so the pager asks for no titles or items, and the methods
		// below do not have to check for null.
		return this.updateTypes == null ? 0 : this.updateTypes.size();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return this.updateTypes.get(position);
	}

	@Override
	public final Fragment getItem(int position) {
		// A new fragment is built on each call. Its values travel in the arguments bundle, so they
		// survive when the fragment is recreated.
		String courseUpdateTypeId = this.updateTypes.get(position);
		Fragment fragment = new CourseUpdateFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("course_id", this.courseId);
		bundle.putInt("language_id", this.languageId);
		bundle.putString("key_update_type_id", courseUpdateTypeId);
		bundle.putString("course_name", this.courseName);
		bundle.putInt("is_free_course", this.isFree);
		bundle.putString("course_cat", this.courseCategory);
		bundle.putInt("course_day_left", this.daysLeft);
		fragment.setArguments(bundle);
		return fragment;
	}
}

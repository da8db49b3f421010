/*
 * Handles a pick in the language popup by closing the popup, setting the language on the
 * fragment's quiz info, refreshing the label, storing the choice for the package and mapping, and
 * redrawing the description.
 */
package app.testanalysis;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

import testseries.db.ContentDatabase;
import app.content.util.ViewUtils;

/**
 * Applies the language picked from the language drop down of the quiz info dialog.
 */
public final class LanguageItemClickListener implements AdapterView.OnItemClickListener {

  public final ListPopupWindow popupWindow;
  /**
   * Position indexes straight into this list, so it must hold the same languages in the same order
   * as the popup's adapter.
   */
  public final List language;
  public final StoreQuizInfoDialogFragment fragment;

  public LanguageItemClickListener(StoreQuizInfoDialogFragment fragment, ListPopupWindow popupWindow, List language) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
    this.language = language;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    popupWindow.dismiss();

    String selectedLang = (String) language.get(position);
    fragment.quizInfo.setLanguageByUser(selectedLang);
    // Update the language label
    String label = ViewUtils.getCurrentLanguageName();
    fragment.languageLabelView.setText(label);
    ContentDatabase.instance.saveTestLanguage(fragment.packageId, fragment.mappingId, selectedLang);

    // The description is rebuilt for the new language first, because populateDescription reads it
    // from quizInfo.
    fragment.quizInfo.updateDescription();
    // Immediately redraw the quiz description
    fragment.populateDescription(fragment.getView());
  }
}

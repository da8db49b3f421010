/*
 * Holds final references to the views of an address-entry form: nine text inputs, eight of them
 * paired with a TextInputLayout, plus a container, a divider, a close icon, a thumbnail and two
 * labels. The class only stores what its constructor receives and hands the root back through
 * getRoot. It does no lookup, inflation or validation itself, so whoever constructs it decides
 * which view fills each field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the package screen's included book-details form (book_pack_con): the checkout item
 * and the delivery address fields. Built by BookPackBinding, which looks every view up.
 */
public final class AddressFormFieldsBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. bookPackCon is a separate field of the
   * same type and is not tied to it here.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout bookPackCon;
  public final View dividerEmiContainer;
  public final TextInputEditText etArea;
  public final TextInputEditText etCity;
  public final TextInputEditText etEmail;
  public final TextInputEditText etFlatNum;
  public final TextInputEditText etLandmark;
  public final TextInputEditText etMobile;
  public final TextInputEditText etName;
  public final TextInputEditText etPinCode;
  public final TextInputEditText etState;
  public final ImageView imgCross;
  public final AppCompatImageView ivBookThumb;
  public final TextInputLayout tilArea;
  public final TextInputLayout tilCity;
  public final TextInputLayout tilEmail;
  public final TextInputLayout tilFlatNum;
  public final TextInputLayout tilLandmark;
  public final TextInputLayout tilMobile;
  public final TextInputLayout tilPinCode;
  public final TextInputLayout tilState;
  public final TextView tvBookNamePk;
  public final TextView tvLan;

  /**
   * Fields are filled purely by position with no null checks. Many neighbouring parameters share a
   * type, so swapping, say, etArea and etCity still compiles and quietly binds each field to the
   * other view. etName is the only input with no matching layout parameter.
   */
  public AddressFormFieldsBinding(ConstraintLayout rootView, ConstraintLayout bookPackCon, View dividerEmiContainer, TextInputEditText etArea, TextInputEditText etCity, TextInputEditText etEmail, TextInputEditText etFlatNum, TextInputEditText etLandmark, TextInputEditText etMobile, TextInputEditText etName, TextInputEditText etPinCode, TextInputEditText etState, ImageView imgCross, AppCompatImageView ivBookThumb, TextInputLayout tilArea, TextInputLayout tilCity, TextInputLayout tilEmail, TextInputLayout tilFlatNum, TextInputLayout tilLandmark, TextInputLayout tilMobile, TextInputLayout tilPinCode, TextInputLayout tilState, TextView tvBookNamePk, TextView tvLan) {
    this.rootView = rootView;
    this.bookPackCon = bookPackCon;
    this.dividerEmiContainer = dividerEmiContainer;
    this.etArea = etArea;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etFlatNum = etFlatNum;
    this.etLandmark = etLandmark;
    this.etMobile = etMobile;
    this.etName = etName;
    this.etPinCode = etPinCode;
    this.etState = etState;
    this.imgCross = imgCross;
    this.ivBookThumb = ivBookThumb;
    this.tilArea = tilArea;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilFlatNum = tilFlatNum;
    this.tilLandmark = tilLandmark;
    this.tilMobile = tilMobile;
    this.tilPinCode = tilPinCode;
    this.tilState = tilState;
    this.tvBookNamePk = tvBookNamePk;
    this.tvLan = tvLan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

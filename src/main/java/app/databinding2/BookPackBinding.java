/*
 * Binds the book-pack purchase screen. mapBindings fills a 30-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 is a LinearLayoutCompat that is not in the ID map and so comes from its
 * binding tag, and slots 2 to 29 follow sViewsWithIds. Slots 2, 3 and 4 hold included layouts,
 * which are wrapped in their own bindings; the remaining slots are cast and passed to the
 * superclass constructor. No binding expressions are evaluated, so the dirty flag only records
 * that a rebind is pending between invalidateAll and executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewbinding.ViewBindings;

import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class BookPackBinding extends HomeSectionBinding {
  /**
   * Slot numbers here index the array built by mapBindings, so each must be below 30. The
   * constructor's cast for a slot must match that view's type, or a ClassCastException is thrown.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.abl_pack, 2);
    sViewsWithIds.put(R.id.no_internet_screen_view, 3);
    sViewsWithIds.put(R.id.book_pack_con, 4);
    sViewsWithIds.put(R.id.loadingScreen, 5);
    sViewsWithIds.put(R.id.root_pack, 6);
    sViewsWithIds.put(R.id.ll_pack_container, 7);
    sViewsWithIds.put(R.id.vp_pack, 8);
    sViewsWithIds.put(R.id.llc_contents_pack, 9);
    sViewsWithIds.put(R.id.cl_offer_container_pack, 10);
    sViewsWithIds.put(R.id.divider_offer_container, 11);
    sViewsWithIds.put(R.id.iv_available_offer_pack, 12);
    sViewsWithIds.put(R.id.tv_offer_title_pack, 13);
    sViewsWithIds.put(R.id.tv_offer_discount_pack, 14);
    sViewsWithIds.put(R.id.tv_offer_desc_pack, 15);
    sViewsWithIds.put(R.id.tv_offer_change_pack, 16);
    sViewsWithIds.put(R.id.iv_arrow_right_pack, 17);
    sViewsWithIds.put(R.id.cl_emi_container_pack, 18);
    sViewsWithIds.put(R.id.iv_emi_offer_pack, 19);
    sViewsWithIds.put(R.id.tv_emi_title_pack, 20);
    sViewsWithIds.put(R.id.tv_emi_desc_pack, 21);
    sViewsWithIds.put(R.id.iv_check_blank_pack, 22);
    sViewsWithIds.put(R.id.divider_emi_container, 23);
    sViewsWithIds.put(R.id.cv_buy_now_pack, 24);
    sViewsWithIds.put(R.id.tv_selling_price_pack, 25);
    sViewsWithIds.put(R.id.ll_base_price_con, 26);
    sViewsWithIds.put(R.id.tv_base_price_pack, 27);
    sViewsWithIds.put(R.id.tv_discount_value_pack, 28);
    sViewsWithIds.put(R.id.bt_buy_now_pack, 29);
  }

  /**
   * Starts at -1 (all bits set). The constructor's call to invalidateAll replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public BookPackBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
  }

  private BookPackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // An included layout that is absent from the view tree leaves its slot null. The null checks
    // then pass null on instead of calling bind, and bindBookPackContent does the same for slot 4.
    super(bindingComponent, root,
        bindings[2] == null ? null : PackAppBarBinding.bind((View) bindings[2]),
        bindBookPackContent(bindings[4]),
        (AppCompatTextView) bindings[29],
        (ConstraintLayout) bindings[18],
        (ConstraintLayout) bindings[10],
        (View) bindings[23],
        (View) bindings[11],
        (AppCompatImageView) bindings[17],
        (AppCompatImageView) bindings[12],
        (AppCompatImageView) bindings[22],
        (LinearLayoutCompat) bindings[1],
        (LinearLayoutCompat) bindings[26],
        (LinearLayoutCompat) bindings[7],
        (LinearLayoutCompat) bindings[9],
        (LoadingDialogView) bindings[5],
        bindings[3] == null ? null : NoInternetBinding.bind((View) bindings[3]),
        (ConstraintLayout) bindings[6],
        (TextView) bindings[27],
        (TextView) bindings[28],
        (TextView) bindings[20],
        (TextView) bindings[16],
        (TextView) bindings[15],
        (TextView) bindings[14],
        (TextView) bindings[13],
        (TextView) bindings[25],
        (CardSliderViewPager) bindings[8]);
    // Clears the tag of tabsLayout and of the root. setRootTag then stores this binding on the
    // root view.
    tabsLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the pending flag and schedules the first executeBindings pass.
    invalidateAll();
  }

  // Binds the included book details layout; every required child view must be present.
  private static AddressFormFieldsBinding bindBookPackContent(Object bound) {
    // A null slot means the included details layout is absent, so the superclass receives null for
    // this content binding.
    if (bound == null) {
      return null;
    }
    View rootView = (View) bound;
    int id;
    // Each lookup stores its ID in id first, then breaks out of this labeled block at the first
    // missing view. That way id still names the failed view when control reaches the exception
    // below, while the success path returns from inside the block. Example: if every view up to
    // et_area is found but et_city is not, the break leaves id equal to R.id.et_city and the
    // message names et_city.
    missingId: {
      id = R.id.book_details_con;
      // Some views, such as this card, the RelativeLayout containers, til_name and the two label
      // TextViews, are only checked for presence and are not kept in the returned binding.
      if ((CardView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }
      // The included root must itself be a ConstraintLayout, or a ClassCastException is thrown
      // here. It fills the first two constructor arguments of the result.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.cl_email_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_flat_are_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_flat_num_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_landmark_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_mobile_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_name_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.cl_pin_code_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.divider_emi_container;
      // The divider is typed as a plain View, so a widget of any class with this ID passes.
      View dividerEmiContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividerEmiContainer == null) {
        break missingId;
      }

      id = R.id.et_area;
      // If a view has the right ID but a different class, the typed lookup fails at the cast with
      // ClassCastException instead of reaching the missing-view message.
      TextInputEditText etArea = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_flat_num;
      TextInputEditText etFlatNum = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFlatNum == null) {
        break missingId;
      }

      id = R.id.et_landmark;
      TextInputEditText etLandmark = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLandmark == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      TextInputEditText etMobile = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      TextInputEditText etPinCode = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.et_state;
      TextInputEditText etState = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.img_cross;
      ImageView imgCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.iv_book_thumb;
      AppCompatImageView ivBookThumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookThumb == null) {
        break missingId;
      }

      id = R.id.rl_city_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rl_state_con;
      if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.til_area;
      TextInputLayout tilArea = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilArea == null) {
        break missingId;
      }

      id = R.id.til_city;
      TextInputLayout tilCity = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_flat_num;
      TextInputLayout tilFlatNum = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilFlatNum == null) {
        break missingId;
      }

      id = R.id.til_landmark;
      TextInputLayout tilLandmark = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilLandmark == null) {
        break missingId;
      }

      id = R.id.til_mobile;
      TextInputLayout tilMobile = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.til_name;
      // til_name is only checked for presence; unlike the other TextInputLayouts, it is not passed
      // to the result.
      if ((TextInputLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.til_pin_code;
      TextInputLayout tilPinCode = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilPinCode == null) {
        break missingId;
      }

      id = R.id.til_state;
      TextInputLayout tilState = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.tv_available_offer_label;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tv_book_name_pk;
      TextView tvBookNamePk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookNamePk == null) {
        break missingId;
      }

      id = R.id.tv_lan;
      TextView tvLan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_lan_red_only;
      // This is the last of 35 lookups, so reaching the return below means every one of them found
      // a view.
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new AddressFormFieldsBinding(contentRoot, contentRoot, dividerEmiContainer, etArea,
          etCity, etEmail, etFlatNum, etLandmark, etMobile,
          etName, etPinCode, etState, imgCross, ivBookThumb,
          tilArea, tilCity, tilEmail, tilFlatNum,
          tilLandmark, tilMobile, tilPinCode, tilState,
          tvBookNamePk, tvLan);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. It throws
    // Resources.NotFoundException if the ID is not a resource.
    String resourceName = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's name. It propagates out of the
    // BookPackBinding constructor, so no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used. Any nonzero value makes hasPendingBindings return true.
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released, so scheduling the rebind does not hold this object's
    // monitor.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flag under the same lock as the writes in invalidateAll and executeBindings,
        // so a flag set on another thread is seen here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both the ID and the value and reports true to the caller for every variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change is ever handled.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Resetting the flag is the whole pass: there are no expressions here to evaluate and no views
    // to update.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}

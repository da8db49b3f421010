/*
 * Binds a report-problem screen to a view model that exposes state flows for a submitting flag,
 * the feedback text and a list of issues. Calling setViewModel, or a change in one of the flows,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the lock and reads only the flows whose bits are set. It registers each flow under a local
 * id so that its changes come back through onFieldChange, then pushes enabled states, visibility
 * and text to the views. Text typed into the description field flows back into the feedback flow
 * through QueryInverseListener.
 */
package app.databinding2;

import app.databinding.BindingTags;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.utils.reportproblem.ui.ReportProblemActivityViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.collections.CollectionsKt;


public final class ReportProblemBindingImpl extends AbstractReportProblemBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Created in the private constructor and installed as the description field's text watcher on
     * a full rebind. The constructor that takes a list of views leaves it null.
     */
    public QueryInverseListener descriptionInputTextAttrChanged;

    // 0x1 submitting, 0x2 feedbackText, 0x4 issues, 0x8 viewModel, 0x10 full rebind
    public long mDirtyFlags;

    // Shared issues flow, built once per view model and reused on later passes.
    private StateFlow mIssuesFlow;
    /**
     * The view model the cached flow was built for. A reference comparison against it decides
     * whether the cache is reused.
     */
    private ReportProblemActivityViewModel mIssuesFlowOwner;

    static {
        // Only slots 6 to 9 come from this table. Slots 0 to 5 are not listed, and the total of 10
        // is passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.tv_screenshot, 8);
        sViewsWithIds.put(R.id.ldv, 9);
    }

    /**
     * Stores the views only. It creates no inverse listener, sets no tags and does not invalidate,
     * so mDirtyFlags stays 0 until setViewModel or invalidateAll runs.
     */
    public ReportProblemBindingImpl(Object bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout problemTypeLayout, AppCompatEditText descriptionInput, ImageView backArrow, LoadingDialogView loadingView, RecyclerView problemList, TextView titleText) {
        super(bindingComponent, root, primaryButton, secondaryButton, problemTypeLayout, descriptionInput, backArrow, loadingView, problemList, titleText);
    }

    @Override
    public final void setViewModel(ReportProblemActivityViewModel ViewModel) {
        // Bit 0x8 is part of the 0x19, 0x1a and 0x1c masks, so after this call every section of
        // executeBindings reads its flow again from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 17 is the same id that setVariable routes to this method.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits under the lock means that a change arriving during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReportProblemActivityViewModel viewModel = this.mViewModel;
        int titleVisibility;
        String feedbackTextValue;
        boolean secondaryEnabled;
        int problemListVisibility;
        boolean primaryEnabled;
        // 0x1f covers all five input bits. If none is set, every value takes the placeholder in
        // the final else branch and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 combines submitting, view model and full rebind. A change to the feedback text
            // alone (0x2) skips this block.
            long submittingDirty = dirtyFlags & 0x19L;
            if (submittingDirty != 0L) {
                MutableStateFlow submitting;
                if (viewModel != null) {
                    submitting = viewModel.getSubmitting();
                } else {
                    submitting = null;
                }
                // Registers the submitting flow under local id 0, which matches case 0 in
                // onFieldChange. From then on, each new value sets bit 0x1.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, submitting);
                // safeUnbox turns a null Boolean, from a missing model or flow, into false, so the
                // title is hidden in that case.
                boolean isSubmitting = ViewDataBinding.safeUnbox(submitting != null ? (Boolean) submitting.getValue() : null);
                if (submittingDirty != 0L) {
                    // Bits 0x80 and 0x100 record which branch was taken. The apply checks below
                    // test only bits within 0x1f.
                    dirtyFlags |= isSubmitting ? 0x100L : 0x80L;
                }
                // The title text is shown only while submitting: true gives VISIBLE and false
                // gives GONE.
                if (!isSubmitting) {
                    titleVisibility = View.GONE;
                } else {
                    titleVisibility = View.VISIBLE;
                }
            } else {
                // This placeholder never reaches the view, because the title is updated only under
                // the same 0x19 mask.
                titleVisibility = 0;
            }
            // 0x1a combines feedback text, view model and full rebind. Its flow is registered
            // under local id 1.
            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableStateFlow feedbackText;
                if (viewModel != null) {
                    feedbackText = viewModel.getFeedbackText();
                } else {
                    feedbackText = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, feedbackText);
                if (feedbackText != null) {
                    feedbackTextValue = (String) feedbackText.getValue();
                } else {
                    feedbackTextValue = null;
                }
                // The primary button is enabled only when there is text: null or zero-length text
                // disables it, and a single character enables it.
                if (feedbackTextValue != null && feedbackTextValue.length() > 0) {
                    primaryEnabled = true;
                } else {
                    primaryEnabled = false;
                }
            } else {
                feedbackTextValue = null;
                primaryEnabled = false;
            }
            // 0x1c combines issues, view model and full rebind.
            long issuesDirty = dirtyFlags & 0x1cL;
            if (issuesDirty != 0L) {
                StateFlow issues;
                if (viewModel != null) {
                    // Builds the shared flow once per view model instance. A different model
                    // replaces the cache, while the same model reuses it, so stateIn is not called
                    // again for it. Setting the model to null leaves the cache in place.
                    if (mIssuesFlow == null || mIssuesFlowOwner != viewModel) {
                        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
                        // The upstream stays collected for 5000 ms after the last subscriber
                        // leaves. The replay value does not expire, because the expiration is
                        // Long.MAX_VALUE.
                        SharingStarted strategy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
                        // The flow holds this empty list until the model's issues flow emits, so
                        // the problem list starts hidden and the secondary button starts enabled.
                        List initialValue = CollectionsKt.emptyList();
                        mIssuesFlow = FlowKt.stateIn(viewModel.getIssues(), viewModelScope, strategy, initialValue);
                        mIssuesFlowOwner = viewModel;
                    }
                    issues = mIssuesFlow;
                } else {
                    issues = null;
                }
                // Registered under local id 2, which matches case 2 in onFieldChange and sets bit
                // 0x4 on each change.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, issues);
                List issuesValue;
                if (issues != null) {
                    issuesValue = (List) issues.getValue();
                } else {
                    issuesValue = null;
                }
                int issueCount;
                if (issuesValue != null) {
                    issueCount = issuesValue.size();
                } else {
                    issueCount = 0;
                }
                // The secondary button is enabled only while there are no issues. With 0 issues it
                // is enabled and the list is GONE; with 3 issues it is disabled and the list is
                // VISIBLE.
                secondaryEnabled = issueCount < 1;
                boolean hasIssues = true;
                if (issueCount <= 0) {
                    hasIssues = false;
                }
                if (issuesDirty != 0L) {
                    // Bits 0x20 and 0x40 record the branch in the same way as 0x80 and 0x100
                    // above.
                    dirtyFlags |= hasIssues ? 0x40L : 0x20L;
                }
                problemListVisibility = hasIssues ? View.VISIBLE : View.GONE;
            } else {
                problemListVisibility = 0;
                secondaryEnabled = false;
            }
        } else {
            feedbackTextValue = null;
            problemListVisibility = 0;
            titleVisibility = 0;
            secondaryEnabled = false;
            primaryEnabled = false;
        }
        // Each apply mask equals the mask used to compute its value, so no placeholder from an
        // else branch reaches a view.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.primaryButton.setEnabled(primaryEnabled);
            TextViewBindingAdapter.setText(this.descriptionInput, feedbackTextValue);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.secondaryButton.setEnabled(secondaryEnabled);
            this.problemList.setVisibility(problemListVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Installed only on a full rebind (0x10), which invalidateAll sets. A change of view
            // model alone does not reinstall it.
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptionInputTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Uses the 0x19 mask, which is also the mask under which titleVisibility was computed.
            this.titleText.setVisibility(titleVisibility);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration ids used in executeBindings: 0 for submitting, 1 for
        // the feedback text and 2 for the issues. Returning true tells ViewDataBinding to schedule
        // a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitting((StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelFeedbackText((StateFlow) object, fieldId);
            case 2 :
                return onChangeViewModelIssues((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubmitting(StateFlow ViewModelSubmitting, int fieldId) {
        // Only fieldId 0 sets the submitting bit. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackText(StateFlow ViewModelFeedbackText, int fieldId) {
        // Same rule as for submitting, setting bit 0x2, which the 0x1a mask picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIssues(StateFlow ViewModelIssues, int fieldId) {
        // Same rule, setting bit 0x4, which the 0x1c mask picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /** Public, so the mapper that builds this binding can store it on its root view. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every apply mask, so the pass that follows updates every bound
            // view and the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted and forwarded to setViewModel. Any other id returns false.
        if (17 == variableId) {
            setViewModel((ReportProblemActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Writes the edited description text back into the view model.
    public static final class QueryInverseListener implements InverseBindingListener {
        public final ReportProblemBindingImpl binding;

        public QueryInverseListener(ReportProblemBindingImpl binding) {
            this.binding = binding;
        }

        @Override
        public final void onChange() {
            // Writes the current text into the model's feedback flow. That change comes back
            // through onFieldChange id 1 and rebinds the text and the primary button's enabled
            // state.
            String textValue = TextViewBindingAdapter.getTextString(binding.descriptionInput);
            ReportProblemActivityViewModel viewModel = binding.mViewModel;
            // With no view model or no flow, the edit is dropped and nothing is stored.
            if (viewModel != null) {
                MutableStateFlow descriptionString = viewModel.getFeedbackText();
                if (descriptionString != null) {
                    descriptionString.setValue(textValue);
                }
            }
        }
    }

    /** Builds the binding from an inflated activity_report_problem (the app mapper's case for it). */
    public ReportProblemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ReportProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 5 becomes primaryButton, slot 4
        // secondaryButton, slot 0 problemTypeLayout, slot 1 descriptionInput, slot 3 problemList
        // and slot 2 titleText.
        this(bindingComponent, root, (MaterialButton) bindings[5], (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (AppCompatEditText) bindings[1], (ImageView) bindings[7], (LoadingDialogView) bindings[9], (RecyclerView) bindings[3], (TextView) bindings[2]);
        // Created before invalidateAll, so the full-rebind pass installs a non-null watcher.
        this.descriptionInputTextAttrChanged = new QueryInverseListener(this);
        // invalidateAll two lines below overwrites this value with 0x10.
        this.mDirtyFlags = -1L;
        BindingTags.clear(bindings);
        setRootTag(root);
        invalidateAll();
    }
}

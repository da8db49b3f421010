/*
 * Abstract holder for the report-issue dialog's views: cancel and OK buttons, a close image, the
 * issue list, a divider and a view flipper. The constructor sets each one once into a final field
 * that subclasses and callers reach directly.
 */
package app.databinding;

public abstract class ReportIssueBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int bindingId;

    static {
        // Always zero; no code here assigns it elsewhere.
        bindingId = 0;
    }

    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    public final androidx.appcompat.widget.AppCompatButton okButton;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final androidx.recyclerview.widget.RecyclerView issuesList;
    public final android.view.View divider;
    public final android.widget.ViewFlipper viewFlipper;

    public ReportIssueBaseBinding(final java.lang.Object bindingComponent, final android.view.View root, final androidx.appcompat.widget.AppCompatButton cancelButton, final androidx.appcompat.widget.AppCompatButton okButton, final androidx.appcompat.widget.AppCompatImageView closeButton, final androidx.recyclerview.widget.RecyclerView issuesList, final android.view.View divider, final android.widget.ViewFlipper viewFlipper) {
        // Passes 0 local fields, since the dialog has no observed variables.
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.closeButton = closeButton;
        this.issuesList = issuesList;
        this.divider = divider;
        this.viewFlipper = viewFlipper;
    }
}

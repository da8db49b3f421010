/*
 * Holds the views of an answer-option layout, three radio buttons and two text views, in final
 * fields that a concrete subclass fills once through the constructor. It also declares two
 * bindable variables, an answer model and a click listener, which subclasses must store and bind
 * through the abstract setters.
 */
package app.databinding;

public abstract class AnswerOptionBinding extends androidx.databinding.ViewDataBinding {

    public static final int bindingId;

    static {
        // Set to zero in the static block, and no code here assigns it anywhere else.
        bindingId = 0;
    }

    public final android.widget.RadioButton optionOne;
    public final android.widget.TextView optionOneText;
    public final android.widget.TextView optionTwoText;
    public final android.widget.RadioButton optionTwo;
    public final android.widget.RadioButton optionThree;
    @androidx.databinding.Bindable
    public com.cynerix.ivs.player.entity.AnswerDataModel answer;
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener clickListener;

    public AnswerOptionBinding(final java.lang.Object bindingComponent, final android.view.View root, final android.widget.RadioButton optionOne, final android.widget.TextView optionOneText, final android.widget.TextView optionTwoText, final android.widget.RadioButton optionTwo, final android.widget.RadioButton optionThree) {
        // The trailing 0 is the local field count, so the base binding observes no fields for this
        // layout.
        super(bindingComponent, root, 0);
        this.optionOne = optionOne;
        this.optionOneText = optionOneText;
        this.optionTwoText = optionTwoText;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
    }

    public abstract void setAnswer(@androidx.annotation.Nullable final com.cynerix.ivs.player.entity.AnswerDataModel answer);

    public abstract void setClickListener(@androidx.annotation.Nullable final android.view.View.OnClickListener clickListener);

}

/*
 * Abstract holder for a loading layout: it keeps the Lottie animation view and the container
 * layout in final fields and declares a bindable PlayerViewModel that subclasses store and bind
 * through setTopic.
 */
package app.databinding;

public abstract class ConnectingLoadingBinding extends androidx.databinding.ViewDataBinding {

    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.databinding.Bindable
    public app.chat.stream.PlayerViewModel topic;

    public ConnectingLoadingBinding(final java.lang.Object bindingComponent, final android.view.View root, final com.airbnb.lottie.LottieAnimationView loadingAnimation, final androidx.constraintlayout.widget.ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.loadingAnimation = loadingAnimation;
        this.container = container;
    }

    public abstract void setTopic(@androidx.annotation.Nullable final app.chat.stream.PlayerViewModel topic);

}

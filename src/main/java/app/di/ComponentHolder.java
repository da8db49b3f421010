package app.di;

public final class ComponentHolder {
    public final AppModule component;

    public ComponentHolder(AppModule appModule) {
        this.component = appModule;
    }
}

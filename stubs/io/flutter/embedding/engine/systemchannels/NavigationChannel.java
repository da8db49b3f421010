// Stand-in for the Flutter embedding (NavigationChannel): keeps the routes Dart would be told.
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    private String initialRoute = "/";
    private String currentRoute = "/";

    public void setInitialRoute(String initialRoute) {
        this.initialRoute = initialRoute;
        this.currentRoute = initialRoute;
    }

    public void pushRoute(String route) {
        currentRoute = route;
    }

    public void popRoute() {
        currentRoute = initialRoute;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public String getCurrentRoute() {
        return currentRoute;
    }
}

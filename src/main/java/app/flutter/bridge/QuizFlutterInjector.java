/*
 * Declares one no-argument injection method, which QuizFlutterActivityCallback calls.
 */
package app.flutter.bridge;

public interface QuizFlutterInjector {

    void inject2();
}

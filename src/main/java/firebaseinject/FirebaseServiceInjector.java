package firebaseinject;

import com.caldanix.android.service.MyFirebaseInstanceIDService;

/**
 * Hilt_MyFirebaseInstanceIDService casts its service component to this and injects once, in
 * onCreate.
 */
public interface FirebaseServiceInjector {
    void injectMyFirebaseInstanceIDService(MyFirebaseInstanceIDService myFirebaseInstanceIDService);
}

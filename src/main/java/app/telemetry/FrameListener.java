/*
 * Extends ChatSocketClient with two callbacks, one for display error frames and one for captured
 * frame pictures.
 */
package app.telemetry;

import com.microsoft.clarity.models.display.ErrorDisplayFrame;
import com.microsoft.clarity.models.observers.FramePicture;

public interface FrameListener extends ChatSocketClient {
    void onDisplayError(ErrorDisplayFrame errorDisplayFrame);

    void onFramePicture(FramePicture framePicture);
}

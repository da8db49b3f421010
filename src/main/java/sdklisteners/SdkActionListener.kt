package sdklisteners

/** The app's listener for the SDK's action callbacks. */
class SdkActionListener

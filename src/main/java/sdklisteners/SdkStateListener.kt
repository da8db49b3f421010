package sdklisteners

/** The app's listener for the SDK's state callbacks. */
class SdkStateListener

package pushlisteners

/** The app's listener for push callbacks, kept on the instance's push cache. */
class AppPushMessageListener

package inapplisteners

/** The app's listener kept on the in-app cache. */
class InAppMessageListener

package app.core;

/**
 * Listener handed to MobileAds.initialize; the app does nothing when the ads SDK is ready.
 */
public final class AdsInitListener {
}

// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.request;

/** Ad request builder (AdRequest.Builder). */
public final class RequestBuilder {
}

// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.ads;

/** Banner size (AdSize) in dp. */
public final class BannerSize {
    public static final BannerSize FALLBACK = new BannerSize(320, 50);
    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

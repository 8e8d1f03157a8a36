// Stand-in for Google Mobile Ads' doubleclick PublisherAdRequest (the SDK is not served here): a request built by
// its Builder, carrying nothing.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}

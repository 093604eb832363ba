/* Stand-in for Facebook Audience Network's NativeAdViewAttributes: the colours of a rendered native ad. */
package com.facebook.ads;

public class NativeAdViewAttributes {

    int backgroundColor;
    /**
     * Only backgroundColor is drawn by render here, and the other colours are stored but ignored.
     */
    int titleTextColor;
    int descriptionTextColor;
    int buttonColor;
    int buttonTextColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }
}

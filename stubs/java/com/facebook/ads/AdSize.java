/* Stand-in for Facebook Audience Network's AdSize: only the 50 dp banner. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

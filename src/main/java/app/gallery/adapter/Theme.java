package app.gallery.adapter;

/**
 * The look the app is drawn in; the saved name defaults to Shine.
 */
public enum Theme {

    Shine
}

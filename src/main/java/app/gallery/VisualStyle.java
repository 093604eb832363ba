/*
 * Three named visual styles that the app can choose between.
 */
package app.gallery;

public enum VisualStyle {

	SPECTRUM, LYRICAL, EVRIVEX;


}

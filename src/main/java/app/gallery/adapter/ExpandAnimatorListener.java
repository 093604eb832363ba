/*
 * Per-frame callback that drives the ExpandIconView arrow animation. On each frame it copies the
 * animated progress into the view, rebuilds the arrow path, blends the colour if that option is
 * on, and then asks the view to redraw.
 */
package app.gallery.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import org.Evrivex.MBit.VideoStatus.CommonData.ImageCreator.ExpandIconView;

public class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final ExpandIconView iconView;
	public final ArgbEvaluator argbEvaluator;


	/* Constructors */

	public ExpandAnimatorListener(ExpandIconView iconView) {
		this.iconView = iconView;
		this.argbEvaluator = new ArgbEvaluator();
	}


	/** Listeners **/

	/* AnimatorUpdateListener Methods */

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast requires a float-valued animator; any other value type would throw
		// ClassCastException.
		iconView.animationProgress = (Float) valueAnimator.getAnimatedValue();
		iconView.updateArrowPath();
		if (iconView.animateColor) iconView.updateArrowColor(argbEvaluator);
		// The redraw comes last so the frame shows both the new path and the new colour.
		iconView.invalidateArrow();
	}

}

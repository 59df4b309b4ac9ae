/*
 * Wraps another RecyclerView adapter and forwards creation, binding, counts, ids, view types,
 * observers and attach events to it, adding an entrance animation on bind. A subclass supplies the
 * animators. Each bind either runs them for a position beyond the highest one animated so far or
 * resets the view to its resting transform. While firstOnly is true, each position animates at
 * most once.
 */
package app.listen.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.MediaAdapter;

public abstract class BaseAnimationAdapter extends RecyclerView.Adapter {
	/**
	 * Animation length in milliseconds, applied to every animator.
	 */
	public final int duration = 250;
	public final LinearInterpolator interpolator = new LinearInterpolator();
	/**
	 * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
	 */
	public int lastPosition = -1;
	public final boolean firstOnly = true;
	public final MediaAdapter wrappedAdapter;

	public abstract Animator[] getAnimators(View view);

	public BaseAnimationAdapter(MediaAdapter wrappedAdapter) {
		this.wrappedAdapter = wrappedAdapter;
	}

	@Override
	public final int getItemViewType(int position) {
		return this.wrappedAdapter.getItemViewType(position);
	}

	@Override
	public final void onViewRecycled(RecyclerView.ViewHolder holder) {
		this.wrappedAdapter.onViewRecycled(holder);
		super.onViewRecycled(holder);
	}

	@Override
	public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.registerAdapterDataObserver(observer);
		// Observers are registered on both adapters so change notifications raised by the wrapped
		// adapter reach the RecyclerView.
		this.wrappedAdapter.registerAdapterDataObserver(observer);
	}

	@Override
	public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
		super.unregisterAdapterDataObserver(observer);
		this.wrappedAdapter.unregisterAdapterDataObserver(observer);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.wrappedAdapter.onBindViewHolder(holder, position);
		// If the holder has no adapter position, RecyclerView reports -1, which is never above
		// lastPosition, so the view is reset rather than animated.
		int viewPosition = holder.getAdapterPosition();
		// Items that were already animated once are reset instead of animated again
		if (this.firstOnly && viewPosition <= this.lastPosition) {
			View view = holder.itemView;
			view.setAlpha(1.0f);
			view.setScaleY(1.0f);
			view.setScaleX(1.0f);
			view.setTranslationY(0.0f);
			view.setTranslationX(0.0f);
			view.setRotation(0.0f);
			view.setRotationY(0.0f);
			view.setRotationX(0.0f);
			// Pivots return to the view's centre, with odd sizes rounded down; a height of 101
			// gives 50.
			view.setPivotY((float) (view.getMeasuredHeight() / 2));
			view.setPivotX((float) (view.getMeasuredWidth() / 2));
			ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
			return;
		}
		Animator[] animatorsArraySet = getAnimators(holder.itemView);
		for (Animator animator : animatorsArraySet) {
			animator.setDuration((long) this.duration).start();
			animator.setInterpolator(this.interpolator);
		}
		// Binding positions 0 to 5 in order leaves 5 here, so scrolling back to position 3 resets
		// the view instead of animating it.
		this.lastPosition = viewPosition;
	}

	@Override
	public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		this.wrappedAdapter.onViewDetachedFromWindow(holder);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Holders come from the wrapped adapter, so its own bind code receives the holder types it
		// expects.
		return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		this.wrappedAdapter.onViewAttachedToWindow(holder);
	}

	@Override
	public final int getItemCount() {
		return this.wrappedAdapter.getItemCount();
	}

	@Override
	public final long getItemId(int position) {
		return this.wrappedAdapter.getItemId(position);
	}
}

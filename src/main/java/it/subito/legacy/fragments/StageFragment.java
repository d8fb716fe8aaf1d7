/*
 * Switches a fragment between progress and content stages held in a ViewAnimator. onCreateView
 * inflates the multi-state layout, finds the stage views, inflates the content layout into the
 * content container and applies initialState. showContent and showProgress move the animator to
 * stage index 2 or 0. Subclasses receive onContentReady after content is shown, at once if
 * resumed. Otherwise a lifecycle observer registered in onCreate delivers it on the next resume
 * event.
 */
package it.subito.legacy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import it.subito.common.ui.ProgressViewFactory;
import it.subito.legacy.R;

public abstract class StageFragment extends LegacyBaseFragment {

	private ViewAnimator stageAnimator;

	ViewGroup contentContainer;

	View progressView;

	View emptyView;

	private boolean contentPending;

	/**
	 * currentState and initialState both start at 0, the progress index. By default the progress
	 * stage is therefore shown without any animator change.
	 */
	private int currentState;
	int initialState;

	private int contentLayoutRes;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		progressViewHelper = ProgressViewFactory.create(getActivity(), inflater);

		rootView = inflater.inflate(R.layout.fragment_multi_state_layout, container, false);

		stageAnimator = (ViewAnimator) rootView.findViewById(R.id.base_fragment_root_container);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.fragment_content);
		progressView = rootView.findViewById(R.id.progress_content);
		emptyView = rootView.findViewById(R.id.empty_content);

		inflateContent(container);
		// The initial state is applied only after the views are found, because showStage uses
		// stageAnimator and the stage views.
		applyInitialState();

		return rootView;
	}

	protected void inflateContent(ViewGroup container) {
		LayoutInflater.from(getActivity()).inflate(contentLayoutRes, contentContainer, true);
	}

	// stage indexes: 0 = progress, 2 = content
	private void applyInitialState() {
		// Any other initialState value changes nothing, leaving the animator on its first child.
		switch (initialState) {
			case 0:
				showProgress();
				break;
			case 2:
				showContent();
				break;
		}
	}

	/**
	 * onContentReady runs at once when resumed; otherwise contentPending defers it to the next resume.
	 */
	public void showContent() {
		showStage(2, getContentContainer());

		// onContentReady still runs, or is deferred, even when showStage returned early for a
		// detached fragment.
		if (isResumed()) {
			onContentReady();
		} else {
			contentPending = true;
		}
	}

	public void showProgress() {
		showStage(0, getProgressView());
	}

	private void showStage(int newState, View view) {
		if (isDetached()) {
			return;
		}

		// Showing the current stage again only makes its view visible, without touching the
		// animator or running animations.
		if (newState == currentState) {
			view.setVisibility(View.VISIBLE);
			return;
		}

		// Unless a subclass overrides these getters, the animator's own animations are read back
		// and set again.
		Animation out = getOutAnimation();
		Animation in = getInAnimation();

		stageAnimator.setInAnimation(in);
		stageAnimator.setOutAnimation(out);
		stageAnimator.setDisplayedChild(newState);
		currentState = newState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume is final in the base class, so pending content is delivered on the resume event.
		getLifecycle().addObserver(new DefaultLifecycleObserver() {
			@Override
			public void onResume(@NonNull LifecycleOwner owner) {
				// Clearing the flag first means any number of showContent calls made while not
				// resumed lead to a single onContentReady.
				if (contentPending) {
					contentPending = false;
					onContentReady();
				}
			}
		});
	}

	protected abstract void onContentReady();

	protected Animation getInAnimation() {
		return stageAnimator.getInAnimation();
	}

	protected Animation getOutAnimation() {
		return stageAnimator.getOutAnimation();
	}

	protected View getContentContainer() {
		return contentContainer;
	}

	protected View getProgressView() {
		return progressView;
	}

	protected StageFragment() {
		// The base class gets 0 as its layout argument, since onCreateView here inflates the
		// multi-state layout itself.
		super(0);
	}
}

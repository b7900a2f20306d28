/*
 * Shows a tutorial image that the user dismisses either with the OK button, which acts as a back
 * press, or with a pinch-in gesture on the image, which pops the back stack once.
 */
package com.talvaria.hspforzheim.ui.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.talvaria.hspforzheim.R;

public class TutorialFragment extends Fragment {

	/**
	 * Set to false after the first pinch-in pop, so a further pinch before the fragment is gone
	 * does not pop another entry.
	 */
	private boolean executeOnce = true;

	private ScaleGestureDetector mDetector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

		View tutImage = view.findViewById(R.id.tutorial_image);

		mDetector = new ScaleGestureDetector(getActivity(), new GestureListener());
		tutImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mDetector.onTouchEvent(event);
				// Returning false leaves the touch to the image's own handling; the detector only
				// observes the events.
				return false;
			}
		});

		View btnOk = view.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// press back
				getActivity().onBackPressed();
			}
		});

		return view;
	}

	private class GestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			super.onScaleEnd(detector);

			// A gesture counts as pinch-in when the current span at its end is smaller than the
			// previous span.
			if (executeOnce && detector.getCurrentSpan() < detector.getPreviousSpan()) {
				executeOnce = false;
				getFragmentManager().popBackStack();
			}
		}

	}
}

/*
 * Base activity that wraps every layout passed to setContentView in a SwipeBackLayout. That layout
 * sits over a full-size image view coloured from the "ColorSelection" preference, and the activity
 * registers itself as the swipe listener. Subclasses must call setContentView before setDragEdge
 * or getSwipeBackLayout, because only getContainer creates the swipe layout.
 */
package com.miberel.temperature.master.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SwipeBackActivity extends Activity implements SwipeBackLayout.SwipeBackListener {
	private SwipeBackLayout swipeBackLayout;
	private ImageView ivShadow;
	Context MCtxt;
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	@Override
	public void setContentView(int layoutResID) {
		// getContainer runs first because it creates swipeBackLayout, which the inflated layout is
		// added to on the next lines.
		super.setContentView(getContainer());
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		swipeBackLayout.addView(view);
	}

	private View getContainer() {
		RelativeLayout container = new RelativeLayout(this);
		swipeBackLayout = new SwipeBackLayout(this);
		swipeBackLayout.setOnSwipeBackListener(this);
		ivShadow = new ImageView(this);

		MCtxt=this;

		// Reads the theme name, "blue" when unset, and maps it to the backdrop colour with
		// colorPrimary as the fallback, the same mapping the splash and list rows use.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();

		String colorForAppThem=pref.getString("ColorSelection","blue");
		if (!colorForAppThem.equals("") && colorForAppThem!=null)
		{
			if(colorForAppThem.equalsIgnoreCase("purple"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.purple));
			else if(colorForAppThem.equalsIgnoreCase("blue"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
			else if(colorForAppThem.equalsIgnoreCase("brown"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.brown));
			else if(colorForAppThem.equalsIgnoreCase("cayn"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.cyan));
			else if(colorForAppThem.equalsIgnoreCase("green"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.green));
			else if(colorForAppThem.equalsIgnoreCase("amber"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.amber));
			else if(colorForAppThem.equalsIgnoreCase("pink"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.pink));
			else if(colorForAppThem.equalsIgnoreCase("lightgreen"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.lightGreen));
			else if(colorForAppThem.equalsIgnoreCase("grey"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.grey));
			else if(colorForAppThem.equalsIgnoreCase("bluegrey"))
				ivShadow.setBackgroundColor(getResources().getColor(R.color.blueGrey));
			else
				ivShadow.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

		}


		
		// ivShadow is added before swipeBackLayout, so it fills the container underneath and the
		// swipe layout draws above it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		container.addView(ivShadow, params);
		container.addView(swipeBackLayout);
		return container;
	}

	/**
	 * Drag progress reported by SwipeBackLayout is ignored here.
	 */
	@Override
	public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
	}

	/**
	 * set the drag edge
	 */
	public void setDragEdge(SwipeBackLayout.DragEdge dragEdge,Context cxt) {
		// Besides passing the edge on, this replaces the stored context with the one given by the
		// caller.
		swipeBackLayout.setDragEdge(dragEdge);
		MCtxt=cxt;
	}

	/**
	 * Returns null until setContentView has been called.
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}


}

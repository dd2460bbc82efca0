/*
 * Adapts the activity to ShowHideControl, so show and hide map directly onto showing and hiding
 * its setup overlay.
 */
package com.jalnenex.tidyalbum.ui;

class RollTidyPanelController implements ShowHideControl
{

	final RollTidyActivity activity;

	RollTidyPanelController(final RollTidyActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void show()
	{
		activity.showSetupOverlay();
	}

	@Override
	public void hide()
	{
		activity.hideSetupOverlay();
	}

}

/*
 * Command that makes the album activity's header visible each time it is executed.
 */
package com.jalnenex.tidyalbum.ui;

class AlbumActivityEnterTask implements Command
{

	final AlbumActivity activity;

	AlbumActivityEnterTask(final AlbumActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		activity.setHeaderVisible(true);
	}
}

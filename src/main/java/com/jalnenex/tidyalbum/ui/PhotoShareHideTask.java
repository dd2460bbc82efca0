package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that runs the given layer's base show when run.
 */
class PhotoShareHideTask implements Runnable
{

	final PhotoShareBottomLayer_ layer;

	PhotoShareHideTask(final PhotoShareBottomLayer_ layer)
	{
		super();
		this.layer = layer;
	}

	@Override
	public void run()
	{
		PhotoShareBottomLayer_.invokeSuperShow(layer);
	}

}

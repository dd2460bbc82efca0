package com.jalnenex.tidyalbum.ui;

/**
 * Runnable that applies the stored visibility through the layer's base setFunctionLayoutVisible when run.
 */
class PhotoShareShowTask implements Runnable
{

	final PhotoShareBottomLayer_ layer;
	final boolean visible;

	PhotoShareShowTask(final PhotoShareBottomLayer_ layer,final boolean visible)
	{
		super();
		this.layer = layer;
		this.visible = visible;
	}

	@Override
	public void run()
	{
		PhotoShareBottomLayer_.invokeSuperSetFunctionLayoutVisible(layer,visible);
	}

}

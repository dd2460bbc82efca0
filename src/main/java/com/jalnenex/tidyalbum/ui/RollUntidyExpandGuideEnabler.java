package com.jalnenex.tidyalbum.ui;

/**
 * Command whose only effect is turning interaction back on.
 */
class RollUntidyEnableSecond implements Command {
    final RollUntidyActivity activity;

    RollUntidyEnableSecond(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}

package com.jalnenex.tidyalbum.ui;

/**
 * Command whose only effect is turning interaction back on.
 */
class RollUntidyEnableFirst implements Command {
    final RollUntidyActivity activity;

    RollUntidyEnableFirst(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}

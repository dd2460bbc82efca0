package com.jalnenex.tidyalbum.ui;

/**
 * Command whose only effect is turning interaction back on.
 */
class RollUntidyEnableThird implements Command {
    final RollUntidyActivity activity;

    RollUntidyEnableThird(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}

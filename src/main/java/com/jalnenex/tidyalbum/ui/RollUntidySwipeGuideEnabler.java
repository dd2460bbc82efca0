package com.jalnenex.tidyalbum.ui;

/**
 * Command whose only effect is turning interaction back on.
 */
class RollUntidyEnableFourth implements Command {
    final RollUntidyActivity activity;

    RollUntidyEnableFourth(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}

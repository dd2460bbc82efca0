package com.jalnenex.tidyalbum.ui;

/**
 * Command whose only effect is turning interaction back on.
 */
class RollUntidyEnableFifth implements Command {
    final RollUntidyActivity activity;

    RollUntidyEnableFifth(RollUntidyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.isInteractive = true;
    }
}

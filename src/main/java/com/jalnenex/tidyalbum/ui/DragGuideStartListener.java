package com.jalnenex.tidyalbum.ui;

/**
 * Resets to 0, on each start, the same property the update listener's final phase drives.
 */
class DragGuideStartListener extends com.a.a.c {
    final DragGuideStarter starter;

    DragGuideStartListener(DragGuideStarter starter) {
        this.starter = starter;
    }

    @Override
    public void a(com.a.a.a_2 animation) {
        com.a.c.a_2.f(starter.guideImage, 0.0f);
    }
}

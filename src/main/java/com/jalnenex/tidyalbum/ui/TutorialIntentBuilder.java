/*
 * Builds an explicit intent for TutorialActivity_ from a context, lets withDataSync calls chain
 * onto it, and start launches it through that same context.
 */
package com.jalnenex.tidyalbum.ui;

import android.content.Context;
import android.content.Intent;

public class TutorialIntentBuilder {

  private Context context;

  private final Intent intent;

  public TutorialIntentBuilder(Context context) {
    this.context = context;
    intent = new Intent(context, TutorialActivity_.class);
  }

  public void start() {
    context.startActivity(intent);
  }

  public TutorialIntentBuilder withDataSync(boolean value) {
    intent.putExtra("withDataSync", value);
    return this;
  }
}

/*
 * Declares the two chainable setters that SpaceModel implements, each returning the builder.
 */
package app.ui.models;

import androidx.annotation.Nullable;

public interface SpaceModelBuilder {
  SpaceModelBuilder setTitle(@Nullable CharSequence title);

  SpaceModelBuilder setHeight(int height);
}

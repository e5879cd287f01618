/*
 * Chainable setters NoMemberModel implements: model id by key, and level.
 */
package app.models;

public interface NoMemberModelBuilder {
    NoMemberModelBuilder setModelId(CharSequence updateToModelId);
    NoMemberModelBuilder setLevel(int level);
}

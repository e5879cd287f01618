/*
 * Chainable setters for a ReadCardStateModel's icon resource and text key.
 */
package app.identification;

public interface ReadCardStateModelBuilder {

    ReadCardStateModelBuilder setReadStateRes(Integer num);

    ReadCardStateModelBuilder setKey(CharSequence charSequence);
}

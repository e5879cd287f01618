/*
 * A ReadCardTipModel can only have its text key set through this builder.
 */
package app.identification;

public interface ReadCardTipModelBuilder {

    ReadCardTipModelBuilder setKey(CharSequence charSequence);
}

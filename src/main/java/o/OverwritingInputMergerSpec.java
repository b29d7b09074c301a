/*
 * Work request whose builder sets androidx.work's OverwritingInputMerger as the input merger in
 * its spec. buildInternal creates the request from the builder's id, spec and tags, and self
 * returns the builder so base methods chain with this type.
 */
package o;

import androidx.work.OverwritingInputMerger;

public final class OverwritingInputMergerSpec extends BaseWorkRequest
{
    OverwritingInputMergerSpec(final Builder builder) {
        super(builder.id, builder.spec, builder.tags);
    }
    
    public static final class Builder extends BaseWorkRequest.Builder
    {
        public Builder(final Class clazz) {
            super(clazz);
            this.spec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
        
        @Override
        final BaseWorkRequest buildInternal() {
            return new OverwritingInputMergerSpec(this);
        }
        
        @Override
        final BaseWorkRequest.Builder self() {
            return this;
        }
    }
}

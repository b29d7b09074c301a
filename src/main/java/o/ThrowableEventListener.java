/*
 * Event type combining payload, header, metadata, core, throwable details, context and error
 * cause, with one Builder extending each part's builder to build it.
 */
package o;

public interface ThrowableEventListener extends EventPayload, EventHeader, EventMetadata, EventCore, ThrowableDetails, EventContext, ErrorCause {
    public static interface Builder extends EventPayload.Builder<Builder>, EventHeader.Builder<Builder>, EventMetadataBuilder<Builder>, EventCore.Builder<Builder>, ThrowableDetailsBuilder<Builder>, EventContextBuilder<Builder>, ErrorCause.Builder<Builder> {
        ThrowableEventListener build();
    }
}

/*
 * Event type combining core, header, payload, context, metadata and response-detail parts, with
 * one Builder extending each part's builder.
 */
package o;

public interface ResponseEventListener extends EventCore, EventHeader, EventPayload, EventContext, EventMetadata, ResponseDetails {
    public static interface Builder extends EventCore.Builder<Builder>, EventHeader.Builder<Builder>, EventPayload.Builder<Builder>, EventContextBuilder<Builder>, EventMetadataBuilder<Builder>, ResponseDetailsBuilder<Builder> {
        ResponseEventListener build();
    }
}

package o;

final class LinkifyTextHandler$15 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$15() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Status status = (ViewEvent$Status) component;
        LinkifyTextHandler.visitCodeBlock(visitor, status.write, status.AudioAttributesCompatParcelizer, status);
    }
}

package o;

final class LinkifyTextHandler$5 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$5() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        visitor.write();
    }
}

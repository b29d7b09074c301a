package o;

final class LinkifyTextHandler$2 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$2() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append(' ');
    }
}

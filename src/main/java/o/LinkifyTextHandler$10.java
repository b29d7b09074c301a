package o;

final class LinkifyTextHandler$10 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$10() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Source$Companion node = (ViewEvent$Source$Companion) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

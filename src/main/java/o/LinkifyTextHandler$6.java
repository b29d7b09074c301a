package o;

final class LinkifyTextHandler$6 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$6() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Plan$Companion node = (ViewEvent$Plan$Companion) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read((component24) node);
    }
}

package o;

final class LinkifyTextHandler$8 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$8() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component27 node = (component27) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer((component24) node);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

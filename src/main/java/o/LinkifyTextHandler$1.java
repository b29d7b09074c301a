package o;

final class LinkifyTextHandler$1 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$1() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component31 node = (component31) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append((char) 160);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read(node);
    }
}

package o;

final class LinkifyTextHandler$13 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$13() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Plan node = (ViewEvent$Plan) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        sendWebViewEvent builder = visitor.IconCompatParcelizer();
        builder.AudioAttributesCompatParcelizer.append((char) 160);
        builder.AudioAttributesCompatParcelizer.append(node.RemoteActionCompatParcelizer);
        builder.AudioAttributesCompatParcelizer.append((char) 160);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

package o;

final class LinkifyTextHandler$4 implements eventSent.AudioAttributesCompatParcelizer {
    private LinkifyTextHandler handler;

    LinkifyTextHandler$4(LinkifyTextHandler linkifyTextHandler) {
        this.handler = linkifyTextHandler;
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        String str = ((component25) component).AudioAttributesCompatParcelizer;
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append(str);
        if (!this.handler.textAddedListeners.isEmpty()) {
            int end = visitor.AudioAttributesImplBaseParcelizer();
            int length = str.length();
            for (LinkifyTextHandler.OnTextAddedListener listener : this.handler.textAddedListeners) {
                listener.onTextAdded(visitor, str, end - length);
            }
        }
    }
}

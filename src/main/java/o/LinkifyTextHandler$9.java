package o;

import io.noties.markwon.core.CoreProps;

final class LinkifyTextHandler$9 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$9() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component21 link = (component21) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer((component24) link);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.read, link.read);
        visitor.RemoteActionCompatParcelizer(link, start);
    }
}

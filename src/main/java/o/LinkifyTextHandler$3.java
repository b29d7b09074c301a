package o;

import io.noties.markwon.core.CoreProps;

final class LinkifyTextHandler$3 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$3() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$View view = (ViewEvent$View) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(view);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.RemoteActionCompatParcelizer, view.read);
        visitor.RemoteActionCompatParcelizer(view, start);
        visitor.read((component24) view);
    }
}

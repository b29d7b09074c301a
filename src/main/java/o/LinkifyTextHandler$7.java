package o;

import io.noties.markwon.core.CoreProps;

final class LinkifyTextHandler$7 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$7() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component26 paragraph = (component26) component;
        boolean inTightList = LinkifyTextHandler.isInTightList(paragraph);
        if (!inTightList) {
            visitor.read();
        }
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(paragraph);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.AudioAttributesImplApi26Parcelizer, inTightList);
        visitor.RemoteActionCompatParcelizer(paragraph, start);
        if (!inTightList) {
            visitor.read(paragraph);
        }
    }
}

package o;

import io.noties.markwon.core.CoreProps;

final class LinkifyTextHandler$12 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$12() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Resource listItem = (component23) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(listItem);
        ViewEvent$Resource parent = listItem.read();
        if (parent instanceof component28) {
            component28 orderedList = (component28) parent;
            int number = orderedList.read;
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.IconCompatParcelizer, CoreProps.ListItemType.ORDERED);
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.MediaBrowserCompat$ItemReceiver, number);
            orderedList.read++;
        } else {
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.IconCompatParcelizer, CoreProps.ListItemType.BULLET);
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.AudioAttributesCompatParcelizer, LinkifyTextHandler.listLevel(listItem));
        }
        visitor.RemoteActionCompatParcelizer(listItem, start);
        if (visitor.write(listItem)) {
            visitor.write();
        }
    }
}

package o;

final class LinkifyTextHandler$14 implements eventSent.AudioAttributesCompatParcelizer {
    LinkifyTextHandler$14() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Synthetics$Companion node = (ViewEvent$Synthetics$Companion) component;
        waitForResourceTiming spanFactory = visitor.RemoteActionCompatParcelizer().IconCompatParcelizer.AudioAttributesCompatParcelizer(ViewEvent$Synthetics$Companion.class);
        if (spanFactory == null) {
            visitor.IconCompatParcelizer(node);
            return;
        }
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        // Nothing was rendered for the node, so a placeholder character is added to carry the span.
        if (start == visitor.AudioAttributesImplBaseParcelizer()) {
            visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append((char) 65532);
        }
        getWindowReference$dd_sdk_android_release configuration = visitor.RemoteActionCompatParcelizer();
        boolean insideLink = node.AudioAttributesCompatParcelizer() instanceof component21;
        String destination = configuration.write.write(node.AudioAttributesCompatParcelizer);
        notifyInterceptorInstantiated props = visitor.MediaBrowserCompat$ItemReceiver();
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.AudioAttributesCompatParcelizer, destination);
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.read, insideLink);
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.RemoteActionCompatParcelizer, null);
        visitor.write(start, spanFactory.read(configuration, props));
    }
}

package o;

public final class MessageFramer implements CodewordEncoder {
    @Override
    public final void encode(EncodingState contentFragment) {
        StringBuilder sb = new StringBuilder();
        sb.append('\u0000');
        while (contentFragment.position < contentFragment.message.length() - contentFragment.trailingSkip) {
            char charAt = contentFragment.message.charAt(contentFragment.position);
            contentFragment.position++;
            sb.append(charAt);
            int read = ModeSelector.selectMode(contentFragment.message, contentFragment.position, 5);
            if (read != 5) {
                contentFragment.nextMode = read;
                break;
            }
        }
        int length = sb.length() - 1;
        int length2 = length + 1 + contentFragment.codewords.length();
        contentFragment.updateCapacity(length2);
        boolean hasRemainingCapacity = contentFragment.symbol.dataCapacity - length2 > 0;
        if (contentFragment.position < contentFragment.message.length() - contentFragment.trailingSkip
                || hasRemainingCapacity) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 249 || length > 1555) {
                throw new IllegalStateException("Message length not in valid ranges: " + length);
            } else {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            }
        }
        int length3 = sb.length();
        for (int i2 = 0; i2 < length3; i2++) {
            int length4 = sb.charAt(i2) + ((contentFragment.codewords.length() + 1) * 149 % 255) + 1;
            if (length4 > 255) {
                length4 -= 256;
            }
            contentFragment.codewords.append((char) length4);
        }
    }
}

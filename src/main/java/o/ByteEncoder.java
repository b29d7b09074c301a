package o;

public final class ByteEncoder extends TripletEncoder {

    @Override
    public void encode(EncodingState state) {
        StringBuilder stringBuilder = new StringBuilder();
        while (state.position < state.message.length() - state.skipAtEnd) {
            char charAt = state.message.charAt(state.position);
            state.position++;
            encodeChar(charAt, stringBuilder);
            if (stringBuilder.length() % 3 == 0) {
                flushTriplet(state, stringBuilder);
                int signalEncoderCodewords = EncodingUtils.lookAhead(state.message, state.position, 3);
                if (signalEncoderCodewords != 3) {
                    state.nextMode = signalEncoderCodewords;
                    break;
                }
            }
        }
        finish(state, stringBuilder);
    }

    // Maps a character to its value in this mode's alphabet; anything outside it is reported as illegal.
    @Override
    final int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\u0000');
        } else if (c == '*') {
            sb.append((char) 1);
        } else if (c == '>') {
            sb.append((char) 2);
        } else if (c == ' ') {
            sb.append((char) 3);
        } else if (c >= '0' && c <= '9') {
            sb.append((char) ((c - '0') + 4));
        } else if (c < 'A' || c > 'Z') {
            EncodingUtils.illegalCharacter(c);
        } else {
            sb.append((char) ((c - 'A') + 14));
        }
        return 1;
    }

    // Handles a partial group of one or two values left at the end of the input.
    @Override
    final void finish(EncodingState state, StringBuilder stringBuilder) {
        state.updateSymbolInfo(state.codewords.length());
        int i = state.symbolInfo.dataCapacity;
        int length = state.codewords.length();
        switch (stringBuilder.length()) {
            case 1:
                state.position--;
                if (i - length > 1) {
                    state.codewords.append('þ');
                }
                break;
            case 2:
                state.codewords.append('þ');
                state.position -= 2;
                break;
            default:
                return;
        }
        state.nextMode = 0;
    }

    @Override
    public final int blockSize() {
        return 3;
    }
}

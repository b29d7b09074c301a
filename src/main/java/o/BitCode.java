package o;

import java.util.Deque;
import java.util.LinkedList;

/**
 * A series of codes appended together in a chain. Instances of this type are immutable: adding
 * additional codes to the end constructs a new instance.
 *
 * <p>This class uses structural sharing so that common prefixes can be reused.
 */
final class BitCode {
  /**
   * ROOT holds no bits, symbol 0 and no buffered bytes; every other code chains from it.
   */
  static final BitCode ROOT = new BitCode(CodeNode.EMPTY, 0, 0, 0);

  private final CodeNode node;

  final int symbol;
  final int depth;
  final int bitLength;

  private BitCode(CodeNode node, int symbol, int depth, int bitLength) {
    this.node = node;
    this.symbol = symbol;
    this.depth = depth;
    this.bitLength = bitLength;
  }

  /**
   * Returns a new code that switches to {@code newSymbol} if needed and then appends
   * {@code valueBits}.
   */
  final BitCode withSymbol(int newSymbol, int valueBits) {
    int symbolChangeLength = 0;
    CodeNode symbolChangeCode = node;

    if (newSymbol != symbol) {
      // Each SWITCH_CODES entry packs the code bits in its low 16 bits and the code's bit length
      // above them.
      symbolChangeCode = new BitsNode(
          symbolChangeCode,
          (int) CodeTables.SWITCH_CODES[symbol][newSymbol] & 0xffff,
          (int) CodeTables.SWITCH_CODES[symbol][newSymbol] >> 16);
      symbolChangeLength += CodeTables.SWITCH_CODES[symbol][newSymbol] >> 16;
    }

    // Symbol 2 takes 4-bit values and every other symbol takes 5-bit values.
    int extraBitsLength = newSymbol == 2 ? 4 : 5;
    symbolChangeCode = new BitsNode(symbolChangeCode, valueBits, extraBitsLength);

    return new BitCode(symbolChangeCode, newSymbol, 0,
        bitLength + symbolChangeLength + extraBitsLength);
  }

  /** Returns a new code that appends a shift code and a 5-bit value; the symbol stays the same. */
  final BitCode withRun(int previousSymbol, int repeatCount) {
    int extraBitsLength = symbol == 2 ? 4 : 5;
    // The shift code uses the current symbol's value width, then a fixed 5-bit repeat count, e.g.
    // 4 + 5 = 9 bits in symbol 2 and 10 otherwise.
    CodeNode runLengthCode = new BitsNode(node, (int) CodeTables.SHIFT_CODES[symbol][previousSymbol],
        extraBitsLength);
    runLengthCode = new BitsNode(runLengthCode, repeatCount,
        5);
    int codeLength = extraBitsLength + 5;
    return new BitCode(runLengthCode, symbol, 0, codeLength + bitLength);
  }

  /** Returns a new code with one more buffered byte. */
  final BitCode afterSymbol(int newSymbol) {
    int newDepth = depth;
    int newBitLength = bitLength;
    int newSymbol_ = symbol;
    CodeNode newNode = node;

    // Switch to symbol 0 first when the current symbol is 2 or 4.
    if (newSymbol_ == 4 || newSymbol_ == 2) {
      // Bytes are buffered from symbol 0, so symbols 2 and 4 switch there first and pay that
      // switch's length.
      newNode = new BitsNode(newNode, (int) CodeTables.SWITCH_CODES[newSymbol_][0] & 0xffff,
          (int) CodeTables.SWITCH_CODES[newSymbol_][0] >> 16);
      newBitLength += CodeTables.SWITCH_CODES[newSymbol_][0] >> 16;
      newSymbol_ = 0;
    }

    // The bits added for this byte depend on how many bytes are already buffered.
    int extraBits;
    // Bytes at depths 0 and 31 add 18 bits, depth 62 adds 9 and the rest add 8, e.g. three bytes
    // cost 18 + 8 + 8 = 34 bits.
    if (newDepth == 0 || newDepth == 31) {
      extraBits = 18;
    } else if (newDepth == 62) {
      extraBits = 9;
    } else {
      extraBits = 8;
    }

    BitCode result = new BitCode(newNode, newSymbol_, newDepth + 1, newBitLength + extraBits);

    // newSymbol + 1 is the end index, so the run covers the 2078 bytes ending at newSymbol.
    if (result.depth == 2078) {
      // If we've reached the maximum byte depth, commit the byte run.
      result = result.flush(newSymbol + 1);
    }

    return result;
  }

  /**
   * Commits all buffered bytes to this code.
   */
  final BitCode flush(int rootNodes) {
    if (depth == 0) return this;
    // The run is the depth bytes just before rootNodes, e.g. rootNodes 10 and depth 3 give bytes 7
    // to 9; bitLength stays because each byte was counted when buffered.
    CodeNode flushedScrollToItem = new ByteRunNode(node, rootNodes - depth, depth);
    return new BitCode(flushedScrollToItem, symbol, 0, bitLength);
  }

  /**
   * Returns true if the encoded length of this is less than or equal to the encoded length of
   * {@code that}.
   */
  final boolean fitsWithin(BitCode that) {
    // Counts the switch to that's symbol, plus 10 bits when that has buffered bytes and this has
    // none or more of them.
    int bitLengthDelta = bitLength + ((int) CodeTables.SWITCH_CODES[symbol][that.symbol] >> 16);
    if (that.depth > 0 && (depth == 0 || depth > that.depth)) bitLengthDelta += 10;
    return bitLengthDelta <= that.bitLength;
  }

  /** Returns this code (flushed if necessary) as a bit string. */
  final BitBuffer encode(byte[] data) {
    // Flushing with data.length makes the buffered bytes the last depth bytes of data.
    BitCode term = flush(data.length);

    Deque<CodeNode> components = new LinkedList<>();
    // Nodes link backward from the newest, so adding each at the front writes them oldest first.
    for (CodeNode c = term.node; c != null; c = c.previous) {
      components.addFirst(c);
    }

    BitBuffer sink = new BitBuffer();
    for (CodeNode c : components) {
      c.writeTo(sink, data);
    }

    return sink;
  }

  @Override public final String toString() {
    return String.format("%s bits=%d bytes=%d",
        CodeTables.SYMBOL_NAMES[symbol], bitLength, depth);
  }
}

/*
 * Turns a string into a Data Matrix symbol and returns it as a bit-packed module grid. Mode
 * encoders taken from an indexed array convert the text into codewords. They share one
 * EncodingContext, which holds the read position, the codeword buffer and any requested mode
 * switch. The codewords are padded to the chosen symbol's data capacity and extended with
 * error-correction codewords. A diagonal walk then lays them out on a data grid, each region is
 * framed with alignment patterns, and the result is packed into 32-bit words.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

public final class DataMatrixWriter implements BarcodeEncoder {
    /**
     * Only checks that width and height are non-negative; the output size comes from the symbol
     * the codewords fit, one module per cell. Hints may be null, which leaves the shape at
     * FORCE_NONE and both size bounds null.
     */
    @Override
    public final PackedBitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (barcodeFormat != BarcodeFormat.DATA_MATRIX) {
            StringBuilder sb = new StringBuilder("Can only encode DATA_MATRIX, but got ");
            sb.append(barcodeFormat);
            throw new IllegalArgumentException(sb.toString());
        } else if (width < 0 || height < 0) {
            StringBuilder sb = new StringBuilder("Requested dimensions are too small: ");
            sb.append(width);
            sb.append('x');
            sb.append(height);
            throw new IllegalArgumentException(sb.toString());
        } else {
            SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
            SizeDimension minSize = null;
            SizeDimension maxSize = null;
            if (hints != null) {
                SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shape = requestedShape;
                }
                minSize = (SizeDimension) hints.get(EncodeHintType.MIN_SIZE);
                maxSize = (SizeDimension) hints.get(EncodeHintType.MAX_SIZE);
            }
            // Array order matters: an encoder requests a switch by storing the target's index in
            // context.newEncoding, so index 0 is the ASCII encoder and 5 the Base 256 one, which
            // the unlatch check below relies on.
            ModeEncoder[] encoders = {new AsciiModeEncoder(), new C40ModeEncoder(), new TextModeEncoder(), new X12ModeEncoder(), new EdifactModeEncoder(), new Base256ModeEncoder()};
            EncodingContext context = new EncodingContext(contents);
            context.shape = shape;
            context.minSize = minSize;
            context.maxSize = maxSize;
            if (contents.startsWith("") && contents.endsWith("")) {
                context.codewords.append((char) 236);
                context.skipAtEnd = 2;
                context.pos += 7;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                context.codewords.append((char) 237);
                context.skipAtEnd = 2;
                context.pos += 7;
            }
            int encodingMode = 0;
            // Calls the current encoder until pos reaches the message length minus skipAtEnd; each
            // call has to advance pos or request a switch, as the loop has no other exit.
            while (context.pos < context.message.length() - context.skipAtEnd) {
                encoders[encodingMode].encode(context);
                // A non-negative newEncoding is consumed and reset to -1 so the switch applies
                // once; the next iteration calls the new encoder.
                if (context.newEncoding >= 0) {
                    encodingMode = context.newEncoding;
                    context.newEncoding = -1;
                }
            }
            int length = context.codewords.length();
            // Symbol info is chosen for the codeword count so far, and its data capacity decides
            // whether an unlatch and padding are appended.
            context.updateSymbolInfo(length);
            int dataCapacity = context.symbolInfo.dataCapacity;
            // Unlatch back to the first mode unless already in the first or last mode
            if (length < dataCapacity && encodingMode != 0 && encodingMode != 5) {
                context.codewords.append((char) 254);
            }
            StringBuilder codewords = context.codewords;
            // The first filler is the fixed value 129; only the ones after it are computed.
            if (codewords.length() < dataCapacity) {
                codewords.append((char) 129);
            }
            // Fill the remaining capacity with pseudo-random padding codewords
            while (codewords.length() < dataCapacity) {
                // The value depends on the 1-based position the codeword will take. Example: with
                // 4 codewords present, (5 × 149) % 253 = 239, plus 130 gives 369, which exceeds
                // 254 and wraps to 115.
                int padding = (((codewords.length() + 1) * 149) % 253) + 1 + 129;
                if (padding > 254) {
                    padding -= 254;
                }
                codewords.append((char) padding);
            }
            String encoded = context.codewords.toString();
            // Looked up again with the padded length and the same shape and bounds; this symbol
            // supplies the region counts and sizes used from here on.
            DataMatrixSymbol symbol = DataMatrixSymbol.lookup(encoded.length(), shape, minSize, maxSize);
            String withErrorCorrection = EccGenerator.encodeEcc200(encoded, symbol);
            // The grid covers only the data area, regions times per-region size in each direction,
            // with no alignment patterns; a bits entry below zero marks a cell not yet filled.
            CodewordPlacement placement = new CodewordPlacement(withErrorCorrection, symbol.horizontalRegions() * symbol.matrixWidth, symbol.verticalRegions() * symbol.matrixHeight);
            int pos = 0;
            // The walk starts at row 4, column 0; pos counts codewords placed, and each corner
            // pattern or diagonal placement consumes one.
            int row = 4;
            int col = 0;
            while (true) {
                // Corner cases
                if (row == placement.numRows && col == 0) {
                    placement.placeModule(placement.numRows - 1, 0, pos, 1);
                    placement.placeModule(placement.numRows - 1, 1, pos, 2);
                    placement.placeModule(placement.numRows - 1, 2, pos, 3);
                    placement.placeModule(0, placement.numCols - 2, pos, 4);
                    placement.placeModule(0, placement.numCols - 1, pos, 5);
                    placement.placeModule(1, placement.numCols - 1, pos, 6);
                    placement.placeModule(2, placement.numCols - 1, pos, 7);
                    placement.placeModule(3, placement.numCols - 1, pos, 8);
                    pos++;
                }
                // Corner patterns scatter the eight bits of one codeword, numbered 1 to 8, over
                // edge cells, and the column-count tests choose among them. For a width of 12, 12
                // % 4 == 0 and 12 % 8 == 4, so at row numRows - 2 only the next pattern fires.
                if (row == placement.numRows - 2 && col == 0 && placement.numCols % 4 != 0) {
                    placement.placeModule(placement.numRows - 3, 0, pos, 1);
                    placement.placeModule(placement.numRows - 2, 0, pos, 2);
                    placement.placeModule(placement.numRows - 1, 0, pos, 3);
                    placement.placeModule(0, placement.numCols - 4, pos, 4);
                    placement.placeModule(0, placement.numCols - 3, pos, 5);
                    placement.placeModule(0, placement.numCols - 2, pos, 6);
                    placement.placeModule(0, placement.numCols - 1, pos, 7);
                    placement.placeModule(1, placement.numCols - 1, pos, 8);
                    pos++;
                }
                if (row == placement.numRows - 2 && col == 0 && placement.numCols % 8 == 4) {
                    placement.placeModule(placement.numRows - 3, 0, pos, 1);
                    placement.placeModule(placement.numRows - 2, 0, pos, 2);
                    placement.placeModule(placement.numRows - 1, 0, pos, 3);
                    placement.placeModule(0, placement.numCols - 2, pos, 4);
                    placement.placeModule(0, placement.numCols - 1, pos, 5);
                    placement.placeModule(1, placement.numCols - 1, pos, 6);
                    placement.placeModule(2, placement.numCols - 1, pos, 7);
                    placement.placeModule(3, placement.numCols - 1, pos, 8);
                    pos++;
                }
                if (row == placement.numRows + 4 && col == 2 && placement.numCols % 8 == 0) {
                    placement.placeModule(placement.numRows - 1, 0, pos, 1);
                    placement.placeModule(placement.numRows - 1, placement.numCols - 1, pos, 2);
                    placement.placeModule(0, placement.numCols - 3, pos, 3);
                    placement.placeModule(0, placement.numCols - 2, pos, 4);
                    placement.placeModule(0, placement.numCols - 1, pos, 5);
                    placement.placeModule(1, placement.numCols - 3, pos, 6);
                    placement.placeModule(1, placement.numCols - 2, pos, 7);
                    placement.placeModule(1, placement.numCols - 1, pos, 8);
                    pos++;
                }
                // Sweep upward diagonally
                do {
                    // Only in-grid cells whose entry is still negative take a codeword, so cells
                    // already written by a corner pattern are passed without consuming pos.
                    if (row < placement.numRows && col >= 0 && placement.bits[(placement.numCols * row) + col] < 0) {
                        placement.placeCodeword(row, col, pos);
                        pos++;
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < placement.numCols);
                // After the up-right sweep leaves the grid, the start moves one row down and three
                // columns right for the down-left sweep; after that one it moves three rows down
                // and one column right.
                row++;
                col += 3;
                // Sweep downward diagonally
                do {
                    if (row >= 0 && col < placement.numCols && placement.bits[(placement.numCols * row) + col] < 0) {
                        placement.placeCodeword(row, col, pos);
                        pos++;
                    }
                    row += 2;
                    col -= 2;
                } while (row < placement.numRows && col >= 0);
                row += 3;
                col++;
                if (row >= placement.numRows && col >= placement.numCols) {
                    break;
                }
            }
            // Fill the lower right corner if it is still untouched
            if (placement.bits[((placement.numRows - 1) * placement.numCols) + (placement.numCols - 1)] < 0) {
                // Sets the bottom-right cell and the cell diagonally above-left of it to 1 when
                // the walk left them unfilled.
                placement.bits[((placement.numRows - 1) * placement.numCols) + (placement.numCols - 1)] = 1;
                placement.bits[((placement.numRows - 2) * placement.numCols) + (placement.numCols - 2)] = 1;
            }
            int dataWidth = symbol.horizontalRegions() * symbol.matrixWidth;
            int dataHeight = symbol.verticalRegions() * symbol.matrixHeight;
            // Each region adds two rows and two columns for its patterns; two regions of width 10
            // give 20 + 4 = 24 modules across.
            ModuleMatrix matrix = new ModuleMatrix((symbol.horizontalRegions() * symbol.matrixWidth) + (symbol.horizontalRegions() << 1), (symbol.verticalRegions() * symbol.matrixHeight) + (symbol.verticalRegions() << 1));
            int matrixY = 0;
            // matrixY and matrixX run ahead of y and x by the pattern rows and columns inserted so
            // far.
            for (int y = 0; y < dataHeight; y++) {
                // Horizontal alignment pattern above each region
                if (y % symbol.matrixHeight == 0) {
                    int borderX = 0;
                    for (int x = 0; x < (symbol.horizontalRegions() * symbol.matrixWidth) + (symbol.horizontalRegions() << 1); x++) {
                        // Alternates 1, 0 across the full width, starting with 1 at the left edge.
                        matrix.cells[matrixY][borderX] = (byte) (x % 2 == 0 ? 1 : 0);
                        borderX++;
                    }
                    matrixY++;
                }
                int matrixX = 0;
                for (int x = 0; x < dataWidth; x++) {
                    // Vertical alignment pattern left of each region
                    if (x % symbol.matrixWidth == 0) {
                        matrix.cells[matrixY][matrixX] = 1;
                        matrixX++;
                    }
                    // Only an entry of exactly 1 becomes a dark module; any other value, including
                    // an unfilled cell, becomes 0.
                    matrix.cells[matrixY][matrixX] = (byte) (placement.bits[(placement.numCols * y) + x] == 1 ? 1 : 0);
                    matrixX++;
                    // Vertical alignment pattern right of each region
                    if (x % symbol.matrixWidth == symbol.matrixWidth - 1) {
                        // This column alternates with the data row: 1 on even y, 0 on odd.
                        matrix.cells[matrixY][matrixX] = (byte) (y % 2 == 0 ? 1 : 0);
                        matrixX++;
                    }
                }
                matrixY++;
                // Horizontal alignment pattern below each region
                if (y % symbol.matrixHeight == symbol.matrixHeight - 1) {
                    int footerX = 0;
                    for (int x = 0; x < (symbol.horizontalRegions() * symbol.matrixWidth) + (symbol.horizontalRegions() << 1); x++) {
                        matrix.cells[matrixY][footerX] = 1;
                        footerX++;
                    }
                    matrixY++;
                }
            }
            int moduleWidth = matrix.width;
            int moduleHeight = matrix.height;
            PackedBitMatrix output = new PackedBitMatrix(moduleWidth, moduleHeight);
            int bitCount = output.bits.length;
            // Clears every word before the set bits are ORed in.
            for (int i = 0; i < bitCount; i++) {
                output.bits[i] = 0;
            }
            for (int x = 0; x < moduleWidth; x++) {
                for (int y = 0; y < moduleHeight; y++) {
                    if (matrix.cells[y][x] == 1) {
                        // Row y starts at word rowSize × y and column x is bit x & 31 of word x /
                        // 32; for x = 37, y = 2 that is bit 5 of word 2 × rowSize + 1.
                        int offset = (output.rowSize * y) + (x / 32);
                        output.bits[offset] = (1 << (x & 0x1f)) | output.bits[offset];
                    }
                }
            }
            return output;
        }
    }
}

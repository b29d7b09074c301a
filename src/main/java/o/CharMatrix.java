/*
 * Places the bits of characters from a text into a row-major byte grid. setSurrounding writes one
 * character's eight bits around a cursor, most significant first, through setFromText, which wraps
 * negative coordinates to the far edge.
 */
package o;

import java.util.Arrays;

public final class CharMatrix {
	public final byte[] cells;
	public final int width;
	public final int height;
	private final CharSequence text;

	public CharMatrix(final CharSequence text, final int width, final int height) {
		this.text = text;
		this.width = width;
		this.height = height;
		this.cells = new byte[width * height];
		// -1 marks cells that no bit has been written to.
		Arrays.fill(this.cells, (byte) -1);
	}

	public final void setFromText(int cursorY, int cursorX, int wordIndex, int charsIndex) {
		// Positions outside the matrix wrap around to the opposite edge
		if (cursorY < 0) {
			cursorY += this.height;
			// E.g. height 10: y -1 becomes 9 and x shifts by 4 - 6 = -2, which the next check may
			// wrap again.
			cursorX += 4 - ((this.height + 4) % 8);
		}
		if (cursorX < 0) {
			cursorX += this.width;
			cursorY += 4 - ((this.width + 4) % 8);
		}
		// charsIndex 1 reads bit 7 and 8 reads bit 0.
		byte val = (this.text.charAt(wordIndex) & (1 << (8 - charsIndex))) != 0 ? (byte) 1 : 0;
		this.cells[(cursorY * this.width) + cursorX] = val;
	}

	public final void setSurrounding(final int cursorY, final int cursorX, final int wordIndex) {
		setFromText(cursorY - 2, cursorX - 2, wordIndex, 1);
		setFromText(cursorY - 2, cursorX - 1, wordIndex, 2);
		setFromText(cursorY - 1, cursorX - 2, wordIndex, 3);
		setFromText(cursorY - 1, cursorX - 1, wordIndex, 4);
		setFromText(cursorY - 1, cursorX, wordIndex, 5);
		setFromText(cursorY, cursorX - 2, wordIndex, 6);
		setFromText(cursorY, cursorX - 1, wordIndex, 7);
		setFromText(cursorY, cursorX, wordIndex, 8);
	}
}

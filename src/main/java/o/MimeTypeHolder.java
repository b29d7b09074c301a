/*
 * Stores a MIME type string as its descriptor, starting at "*"; setting null throws
 * IllegalArgumentException and leaves the stored value unchanged.
 */
package o;

public final class MimeTypeHolder extends BaseDescriptor implements DescriptorHolder {
	public String mimeType;

	public MimeTypeHolder() {
		this.mimeType = "*";
	}

	@Override
	public final void setDescriptor(final String value) throws IllegalArgumentException {
		if (value == null) {
			throw new IllegalArgumentException("http resource descriptor must not be null");
		}
		this.mimeType = value;
	}

	@Override
	public final String getDescriptor() {
		return this.mimeType;
	}
}
